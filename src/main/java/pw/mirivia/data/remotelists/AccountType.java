package pw.mirivia.data.remotelists;

/**
 * The kind of account a chat nick belongs to, as the chat decorations list it (its key in
 * coloredchatnicks.txt is the constant's name in lower case): creators of a platform, or testers
 * (green).
 */
public enum AccountType {
    TIKTOK,
    TWITCH,
    YOUTUBE,
    INSTAGRAM,
    GREEN
}
