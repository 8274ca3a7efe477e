/*
 * States a touch pointer can be in, passed to TouchPointer.requireState.
 */
package pw.mirivia.input;

enum TouchState {
	NONE,
	MOVE,
	SPLIT
}
