package pw.mirivia.screens.donate;

import com.badlogic.gdx.utils.Array;
import pw.mirivia.core.Game;
import pw.mirivia.donate.BaseDialog;
import pw.mirivia.remotelists.TowerRewardInfo;
import pw.mirivia.resource.Language;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;

/**
 * The rewards to be won, a row per level of the challenge tower: the reward and what earns it.
 */
public final class RewardsScreen extends BaseDialog {

	@Override
	public void build() {
		super.build();
		table.add(addLabel(Strings.DAILY_REWARD.get())).spaceTop(10);
		// The tower rewards (kept by the account under "towerRewards") are known once it has logged in.
		Array rewards = Game.getAccount().getTowerRewards();
		// A null list and an empty list both show only the no-data label.
		if (rewards == null || rewards.size == 0) {
			table.row().padTop(20);
			table.add(addLabel(Strings.NO_DATA_YET.get()));
			return;
		}
		// Only RU gets the Russian texts. Every other language, French and Arabic included, shows
		// English.
		boolean ru = Game.settings().getLanguage() == Language.RU;
		for (int i = 0; i < rewards.size; i++) {
			TowerRewardInfo reward = (TowerRewardInfo) rewards.get(i);
			table.row().padTop(20);
			// Rows are numbered from 1 by position in the list, not by the reward's level field.
			table.add(addStickerSection(TextureAsset.DAILY_REWARD.getRegion(),
					(i + 1) + ". " + (ru ? reward.getRewardRu() : reward.getRewardEn()),
					ru ? reward.getDescriptionRu() : reward.getDescriptionEn(), buttonColor));
		}
	}
}
