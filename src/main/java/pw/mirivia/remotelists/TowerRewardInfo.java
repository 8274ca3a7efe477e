package pw.mirivia.remotelists;

/**
 * The reward of one tower level, from "towerrewardinfo" of the tower data, in English and Russian,
 * with its description.
 */
public final class TowerRewardInfo {
    private final int level;
    private final String reward;
    private final String rewardRu;
    private final String info;
    private final String infoRu;

    public TowerRewardInfo(int level, String reward, String rewardRu, String info, String infoRu) {
        this.level = level;
        this.reward = reward;
        this.rewardRu = rewardRu;
        this.info = info;
        this.infoRu = infoRu;
    }

    /**
     * The caller picks between the En and Ru getters. RewardsScreen uses the Ru pair only when the
     * language is RU.
     */
    public final String getRewardEn() {
        return reward;
    }

    public final String getRewardRu() {
        return rewardRu;
    }

    public final String getDescriptionEn() {
        return info;
    }

    public final String getDescriptionRu() {
        return infoRu;
    }
}
