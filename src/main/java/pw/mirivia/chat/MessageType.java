/*
 * Role categories that ChatMessage picks from to choose its icon and text color.
 */
package pw.mirivia.chat;

enum MessageType
{
    SIMPLE,

    NICK_WITH_PASSWORD,

    MODERATOR_MESSAGE,

    ADMIN_MESSAGE,

    TESTER_MESSAGE
}
