/*
 * Two separate roles share this class. Static helpers hand fixed web pages to the platform's URI
 * opener: reporting, community, account recovery, the desktop site and the two mobile store pages.
 * Each instance holds level progress numbers filled in through setters. Only the level can be read
 * back, and the full set comes out through toString.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.Gdx;

import pw.mirivia.core.Game;

public final class LevelData
{
    private float score;
    private int level;

    private float leftToReach;
    private int leftPerc;

    private float finishedPart;
    private int finishedPerc;

    private float levelSize;

    private float currentFinished;
    private int currentFinishedPerc;

    public static void openReportPage()
    {
        Gdx.net.openURI("https://link.game.example/report");
    }

    public static void openDiscordPage()
    {
        Gdx.net.openURI("http://game.example/discord");
    }

    public static void openRecoveryPage()
    {
        // The recovery page in the "ru" variant is chosen only when the language setting's string
        // form is exactly "ru"; every other language gets the default page.
        if (Game.getSettings().getLanguage().toString().equals("ru"))
            Gdx.net.openURI("http://game.example/recovery-ru/");
        else
            Gdx.net.openURI("http://game.example/recovery/");
    }

    public static void openPcSite()
    {
        Gdx.net.openURI("https://pc.game.example/");
    }

    public static void openGooglePlayPage()
    {
        Gdx.net.openURI("https://play.google.com/store/apps/details?id=APP_PACKAGE_ID");
    }

    public static void openAppStorePage()
    {
        Gdx.net.openURI("https://itunes.apple.com/us/app/APP_NAME/idAPP_STORE_ID");
    }

    public void setScore(float score)
    {
        this.score = score;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setLeftToReach(float leftToReach)
    {
        this.leftToReach = leftToReach;
    }

    public void setLeftPerc(int leftPerc)
    {
        this.leftPerc = leftPerc;
    }

    public void setFinishedPart(float finishedPart)
    {
        this.finishedPart = finishedPart;
    }

    public void setFinishedPerc(int finishedPerc)
    {
        this.finishedPerc = finishedPerc;
    }

    public void setLevelSize(float levelSize)
    {
        this.levelSize = levelSize;
    }

    public void setCurrentFinished(float currentFinished)
    {
        this.currentFinished = currentFinished;
    }

    public void setCurrentFinishedPerc(int currentFinishedPerc)
    {
        this.currentFinishedPerc = currentFinishedPerc;
    }

    @Override
    public String toString()
    {
        // Lists all nine progress values in declaration order under lower-case keys, for example
        // "LevelData [score=12.5, level=3, ...]".
        return new StringBuilder("LevelData [score=").append(score).append(", level=").append(level).append(", lefttoreach=")
                .append(leftToReach).append(", leftperc=").append(leftPerc).append(", finishedpart=")
                .append(finishedPart).append(", finishedperc=").append(finishedPerc).append(", levelsize=")
                .append(levelSize).append(", currentfinished=").append(currentFinished).append(", currentfinishedperc=")
                .append(currentFinishedPerc).append("]").toString();
    }
}
