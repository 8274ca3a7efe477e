/*
 * Creator badges that ChatMessage derives from the account type to pick its icon.
 */
package pw.mirivia.chat;

enum CreatorBadge
{
    NONE,

    TIKTOKER,

    YOUTUBER,

    TWITCHER,

    INSTAGRAMMER,

    TESTER
}
