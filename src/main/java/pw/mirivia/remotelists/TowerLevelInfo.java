package pw.mirivia.remotelists;

/**
 * One challenge of the tower, from "towerlevelinfo" of the tower data: its level and step (the
 * phase), title, descriptions, parameter, value and the server it is played on.
 */
public final class TowerLevelInfo {
    private final int level;
    private final int phase;
    private final String title;
    private final String info;
    private final String infoRu;
    private final String parameter;
    private final int value;
    private final String server;

    public TowerLevelInfo(int level, int phase, String title, String info, String infoRu, String parameter, int value, String server) {
        this.level = level;
        this.phase = phase;
        this.title = title;
        this.info = info;
        this.infoRu = infoRu;
        this.parameter = parameter;
        this.value = value;
        this.server = server;
    }

    /**
     * The step is the phase field under another name.
     */
    public final int getStep() {
        return phase;
    }

    /**
     * The name is the title field; unlike the descriptions, it has no Russian counterpart.
     */
    public final String getName() {
        return title;
    }

    /** The stats name of the server the challenge is played on. */
    public final String getServerName() {
        return server;
    }
}
