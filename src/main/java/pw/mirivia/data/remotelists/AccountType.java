package pw.mirivia.data.remotelists;

/**
 * The kind of account a chat nick belongs to, as the chat decorations list it (its key in
 * coloredchatnicks.txt is the constant's name in lower case): creators of a platform, or testers
 * (green); violet, gold and silver nicks get a glow of that colour behind their chat lines.
 */
public enum AccountType {
    /**
     * Renaming a constant changes its lower-case key, so coloredchatnicks.txt must change with it.
     */
    TIKTOK,
    TWITCH,
    YOUTUBE,
    INSTAGRAM,
    GREEN,
    VIOLET,
    GOLD,
    SILVER
}
