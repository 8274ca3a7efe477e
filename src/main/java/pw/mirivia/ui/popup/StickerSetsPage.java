/*
 * Lists the available sticker sets plus one extra leading entry as clickable icons, three per row.
 * Clicking an icon passes its set to the callback and closes the page.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.utils.Array;

import pw.mirivia.remotelists.StickerSet;
import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;

// Sticker set picker
public final class StickerSetsPage extends TitledPopup {


    /** Initialises the page. */
    public StickerSetsPage(StickerCallback callback) {
        super(Strings.STICKER_SETS);
        this.callback = callback;
    }

    /** Adds page widgets. */
    @Override protected void build() {
        Array<StickerSet> stickerSets = new Array<>(Game.getRemoteLists().getStickerSets());
        // The extra entry at index 0 shifts every real set one slot to the right. Copying into a
        // new Array keeps this insert out of the list that getStickerSets returns.
        stickerSets.insert(0, new StickerSet("", 0, 0));
        
        ImageActor stickerRow = null;
        for (int i = 0; i < stickerSets.size; i++) {
            StickerSet stickerSet = stickerSets.get(i);
            // A new 140-high row starts at every index divisible by 3, so stickerRow is always set
            // before the first icon is added to it.
            if (i % 3 == 0) {
                stickerRow = new ImageActor(TextureAsset.SPINNER2.getRegion(),
                        camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
                stickerRow.setHeight(140f);
                table.add(stickerRow);
                table.row();
            }
            
            // Columns are 170 apart starting at x 77, so i = 5 lands in column 2 at x 417. Entries
            // with id 0 show CIRCLED_BLOB; the others get their icon through StickerIconLoader.
            ImageActor stickerIcon = new ImageActor(stickerSet.getIcon(),
                    22 + (i % 3) * 170 + 55, 7);
            if (stickerSet.getId() == 0) {
                stickerIcon.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
            } else {
                stickerIcon.setLoader(new StickerIconLoader(stickerIcon, stickerSet));
            }
            stickerIcon.setSize(128f, 128f);
            stickerRow.addActor(stickerIcon);
            stickerIcon.setOnClick(new StickerSelectAction(this, stickerSet));
        }
    }
    
    StickerCallback callback;
}
