/*
 * Builds and runs a full-screen settings popup as a scene2d Group: a black backdrop, a header,
 * body and footer frame, a vertically scrolling Table of labelled check boxes, radio rows, colour
 * swatches and buttons, and a back button. toFront, which the constructor also calls, clears the
 * group and rebuilds every actor. createOptions makes each widget and gives it state-provider and
 * action helpers that receive this window, refreshOptions fills texts, enabled flags, swatch
 * colours and visibility from Game.settings(), and the rows are then appended to the table
 * according to isDesktop and Platform checks. The protected toggle, select, pick and apply methods
 * are the window's callback surface: each writes one or a few settings, some rebuild screens or
 * the connection HUD, and most end by calling refreshOptions so the widgets read the settings
 * again. act re-lays the frame from the camera every frame and reruns refreshOptions, and remove
 * shows the screen stack again when no game is running.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.core.CacheMode;
import pw.mirivia.core.DisplayHelper;
import pw.mirivia.core.Platform;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Language;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.listeners.ConnectionScreen;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;
import pw.mirivia.ui.widget.ToggleOption;

public final class SettingsWindow extends Group {
    /**
     * Field initializers run before the constructor body, so the camera is already set when the
     * constructor's toFront call positions the header, footer and body from it. The field holds
     * the camera object itself, and act reads its position and viewport every frame, so camera
     * moves and viewport changes are followed without assigning this field again.
     */
    private OrthographicCamera camera = pw.mirivia.core.Game.display().getCamera();

    /**
     * Frame pieces and controls are all replaced on every toFront call. The header's y sets the
     * top of bodyWindow, and footerWindow's y anchors both bodyWindow and backButton, so these
     * three must be created in the order toFront uses.
     */
    private TextButton header;
    private TextButton backButton;
    /**
     * Protected gives same-package code access to this button; the class is final, so there are no
     * subclasses. It is placed under the three cache radio rows with a 45-pixel left pad.
     */
    protected TextButton clearCacheButton;
    private TextButton dataRemovalButton;
    /**
     * Stretched vertically in toFront and act to fill the gap between the footer's top edge and
     * the header's bottom edge; its width also sets the x of every colour swatch in createOptions.
     */
    private ImageActor bodyWindow;
    private ImageActor footerWindow;
    /**
     * Full-screen backdrop tinted black; it is added first, so it is drawn beneath every other
     * child.
     */
    private ImageActor glow;
    /**
     * Wraps table; a new pane replaces this one on every toFront call, and act resets its bounds
     * each frame.
     */
    private ScrollPane scrollPane;
    /**
     * Holds every option row in a single column; rebuilt in toFront and shown through scrollPane,
     * which fixes the visible area while the table grows with its rows. Package access lets
     * same-package code reach it.
     */
    protected Table table;

    /**
     * Section headings. Most get the width of the WINDOW1 region and wrapping turned off in
     * createOptions, and refreshOptions sets their text again in the current language.
     */
    private TextLabel languageLabel;
    private TextLabel controlTypeLabel;
    private TextLabel chatInputTypeLabel;
    private TextLabel wButtonPosLabel;
    private TextLabel splitButtonPosLabel;
    private TextLabel infoLineLabel;
    private TextLabel backgroundTypeLabel;
    private TextLabel skinCachingLabel;
    private TextLabel chatSettingsLabel;
    private TextLabel customColorsLabel;
    private TextLabel customColorsForButtonsLabel;
    private TextLabel chatLocationLabel;
    private TextLabel mouseSettingsLabel;
    private TextLabel betaTestLabel;
    private TextLabel connectionSettingsLabel;
    private TextLabel crosshairSettingsLabel;
    private TextLabel accountSettingsLabel;
    private TextLabel windowModeLabel;

    /**
     * Check-box and radio rows. Each gets a state provider and a toggle action in createOptions,
     * and refreshOptions resets its text; which of them reach the table depends on the platform
     * checks in toFront.
     */
    private ToggleOption touchMovementOption;
    private ToggleOption joystickOption;
    private ToggleOption gamepadOption;
    private ToggleOption fixedJoystickOption;
    private ToggleOption fastInputOption;
    private ToggleOption fastOverlayInputOption;
    private ToggleOption oldInputOption;
    private ToggleOption wButtonLeftOption;
    private ToggleOption wButtonRightOption;
    private ToggleOption splitButtonLeftOption;
    private ToggleOption splitButtonRightOption;
    private ToggleOption infoLineTopOption;
    private ToggleOption infoLineBottomOption;
    private ToggleOption solidBackgroundOption;
    private ToggleOption gradientBackgroundOption;
    private ToggleOption languageEnOption;
    private ToggleOption languageFrOption;
    private ToggleOption languageRuOption;
    private ToggleOption languageNlOption;
    private ToggleOption languageCnOption;
    private ToggleOption languageArOption;
    private ToggleOption notCacheOption;
    private ToggleOption chatBottomOption;
    private ToggleOption chatTopOption;
    private ToggleOption disableChatOption;
    /**
     * These eight chat rows have package access instead of private. refreshOptions disables all
     * eight while isChatDisabled is true and enables them again when it turns false.
     */
    ToggleOption interactiveChatOption;
    ToggleOption showPlayerEntersOption;
    ToggleOption showEnglishMessagesOption;
    ToggleOption showFrenchMessagesOption;
    ToggleOption showRussianMessagesOption;
    ToggleOption showDutchMessagesOption;
    ToggleOption showChineseMessagesOption;
    ToggleOption showArabicMessagesOption;
    private ToggleOption cachePlayersOnlyOption;
    private ToggleOption cacheAllOption;
    private ToggleOption showBlobBordersOption;
    private ToggleOption stickersPermanentOption;
    private ToggleOption downloadSkinsOption;
    private ToggleOption downloadStickersOption;
    private ToggleOption disableGridOption;
    private ToggleOption stopOnReleaseOption;
    private ToggleOption nightModeOption;
    private ToggleOption smallInterfaceOption;
    private ToggleOption roundFoodOption;
    private ToggleOption foodAnimationOption;
    private ToggleOption foodRotationOption;
    private ToggleOption bombRotationOption;
    private ToggleOption smoothBlobsOption;
    private ToggleOption twoFingersZoomOption;
    private ToggleOption showInvisibleNicksOption;
    private ToggleOption showAnimatedSkinsOption;
    private ToggleOption disableRotatingSkinsOption;
    private ToggleOption disableTransparentSkinsOption;
    private ToggleOption msaaOption;
    private ToggleOption verticalSyncOption;
    private ToggleOption mipmapFilterOption;
    private ToggleOption showInfectionOption;
    private ToggleOption fastLoginOption;
    private ToggleOption viewOfflineServersOption;
    private ToggleOption azertyFixOption;
    private ToggleOption plusOneFixOption;
    private ToggleOption dontShowMineOption;
    private ToggleOption fullscreenOption;
    private ToggleOption windowedModeOption;
    private ToggleOption windowedFullscreenOption;
    private ToggleOption splitByMouseOption;
    private ToggleOption feedByMouseOption;
    private ToggleOption levelsClickableOption;
    private ToggleOption coordinateGridOption;
    private ToggleOption chType1Option;
    private ToggleOption chType2Option;
    private ToggleOption chType3Option;
    private ToggleOption chSize1Option;
    private ToggleOption chSize2Option;
    /**
     * Round swatches for the eleven button colour rows; refreshOptions tints blobSwatch11 with
     * getButton1Color, blobSwatch12 with getButton2Color and so on to blobSwatch21 with
     * getButton11Color.
     */
    private ImageActor blobSwatch11;
    private ImageActor blobSwatch12;
    private ImageActor blobSwatch13;
    private ImageActor blobSwatch14;
    private ImageActor blobSwatch15;
    private ImageActor blobSwatch16;
    private ImageActor blobSwatch17;
    private ImageActor blobSwatch18;
    private ImageActor blobSwatch19;
    private ImageActor blobSwatch20;
    private ImageActor blobSwatch21;
    /**
     * Swatches paired with the fifteen colour check boxes below. refreshOptions disables each one
     * while its paired check box is unchecked, and the matching pick method then ignores clicks on
     * it.
     */
    private ImageActor customBackgroundSwatch;
    private ImageActor customFoodSwatch;
    private ImageActor gradientCenterSwatch;
    private ImageActor customWSwatch;
    private ImageActor customBombsSwatch;
    private ImageActor customGridSwatch;
    private ImageActor coordinateGridSwatch;
    private ImageActor customBlobBorderSwatch;
    private ImageActor dualSelectedSwatch;
    private ImageActor dualTeamSwatch;
    private ImageActor luchSwatch;
    private ImageActor nameFontSwatch;
    private ImageActor massFontSwatch;
    private ImageActor wMassFontSwatch;
    private ImageActor chCustomSwatch;
    /**
     * Colour check boxes; each shares a Group with one swatch above, and its checked state decides
     * whether that swatch is enabled.
     */
    private ToggleOption customBackgroundOption;
    private ToggleOption customFoodOption;
    private ToggleOption gradientCenterOption;
    private ToggleOption customWOption;
    private ToggleOption customBombsOption;
    private ToggleOption customGridOption;
    private ToggleOption coordinateGridColorOption;
    private ToggleOption customBlobBorderOption;
    private ToggleOption dualSelectedColorOption;
    private ToggleOption dualTeamColorOption;
    private ToggleOption luchColorOption;
    private ToggleOption customBallsNameFontColorOption;
    private ToggleOption customBallsMassFontColorOption;
    private ToggleOption customWMassFontColorOption;
    private ToggleOption chCustomColorOption;
    /**
     * Check boxes paired one to one with blobSwatch11 to blobSwatch21 in groups 16 to 26 of
     * toFront.
     */
    private ToggleOption button1Option;
    private ToggleOption button2Option;
    private ToggleOption button3Option;
    private ToggleOption button4Option;
    private ToggleOption button5Option;
    private ToggleOption button6Option;
    private ToggleOption button7Option;
    private ToggleOption button8Option;
    private ToggleOption button9Option;
    private ToggleOption button10Option;
    private ToggleOption button11Option;

    public SettingsWindow() {
        // All building happens in toFront, so a new window is fully laid out before anyone adds it
        // to a stage. Here it has no parent yet, and setting the z-index of an actor without a
        // parent has no effect, so this call only does the rebuild.
        toFront();
    }

    @Override
    public final void toFront() {
        // Raises the window above its siblings first; the rebuild below then runs on every call,
        // not only at construction.
        super.toFront();

        // Group.clear drops all children, actions and listeners, so the whole popup is recreated
        // from the current settings and camera. Anything held only by the old actors, such as the
        // scroll position, is lost: the new pane starts at the top.
        clear();

        // Centred on the camera x. getRegionWidth returns an int, so the division by 2 truncates:
        // a 501-pixel region gives 250, and the header starts at camera x minus 250. The y leaves
        // 20 pixels above the header, e.g. 720 - 100 - 20 = 600 for a 100-pixel-tall region in a
        // 720-high viewport.
        this.header = new TextButton(Strings.SETTINGS.get(), Fonts.MENU, 40f, Color.WHITE,
                TextureAsset.WINDOW1.getRegion(),
                camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2,
                camera.viewportHeight - TextureAsset.WINDOW1.getRegion().getRegionHeight() - 20f);

        // Sits 20 pixels above the bottom, centred the same way as the header. It must exist
        // before bodyWindow and backButton, whose y values are read from it.
        footerWindow = new ImageActor(TextureAsset.WINDOW3.getRegion(),
                camera.position.x - TextureAsset.WINDOW3.getRegion().getRegionWidth() / 2, 20f);

        // The body starts at footerWindow.getY(Align.top), which is the footer's top edge in libGDX
        // alignment terms. The body therefore rests directly on top of the footer.
        bodyWindow = new ImageActor(TextureAsset.WINDOW2.getRegion(),
                camera.position.x - TextureAsset.WINDOW2.getRegion().getRegionWidth() / 2,
                footerWindow.getY(Align.top));

        // The header and footer must already be placed for this height to be right. With the
        // footer's top at 140 and the header at y 600, the body is 600 - 140 = 460 tall and meets
        // the header exactly.
        bodyWindow.setHeight(header.getY() - bodyWindow.getY());

        // The backdrop starts 100 pixels left of and below the origin and is 200 larger in each
        // dimension, so it overhangs the 0-to-viewport rectangle by 100 on every side: a 1280 by
        // 720 viewport gives a 1480 by 920 rectangle from (-100, -100) to (1380, 820).
        glow = new ImageActor(TextureAsset.GLOW.getRegion(), -100f, -100f);
        glow.setSize(camera.viewportWidth + 200f, camera.viewportHeight + 200f);
        glow.setColor(Color.BLACK);

        // Children are drawn in the order they are added, so glow lies behind header, body and
        // footer, and the scroll pane and back button added at the end of this method lie above
        // all of them.
        addActor(glow);
        addActor(header);
        addActor(bodyWindow);
        addActor(footerWindow);

        // Hit testing checks later children first and events bubble to ancestors, not to siblings,
        // so a click that lands on a frame piece or the scroll pane goes to that actor and this
        // window, never to glow. Only clicks on the uncovered backdrop reach the
        // RemoveActorClickListener.
        glow.addListener(new RemoveActorClickListener(this));
        // The header and footer share one listener class and the body has its own; their clicks
        // are handled on those actors before bubbling up to this group.
        header.addListener(new FrameNoOpClickListener());
        bodyWindow.addListener(new BodyNoOpClickListener());
        footerWindow.addListener(new FrameNoOpClickListener());

        // top and left align the table's content to its top-left corner, so a short list starts at
        // the top of the scroll view instead of being centred.
        table = new Table();
        table.top();
        table.left();

        // createOptions reads bodyWindow's width for the swatch x and footerWindow's y for the
        // back button, so it must run after both exist. refreshOptions dereferences every option
        // field, so it must come after createOptions.
        createOptions();
        refreshOptions();

        // The table was just created, so this starts from an empty row list. Every add below is
        // followed by row(), which gives one actor per row in a single left-aligned column.
        table.clear();

        // The first section gets padTop 10 while later section labels get 30, which separates
        // sections without a large gap at the very top.
        table.add(betaTestLabel).align(Align.left).padTop(10);
        table.row();
        table.add(showInfectionOption).align(Align.left);
        table.row();

        // Six language radios follow; each one's checked state comes from its own language
        // condition in createOptions.
        table.add(languageLabel).align(Align.left).padTop(30);
        table.row();
        table.add(languageEnOption).align(Align.left);
        table.row();
        table.add(languageFrOption).align(Align.left);
        table.row();
        table.add(languageRuOption).align(Align.left);
        table.row();
        table.add(languageNlOption).align(Align.left);
        table.row();
        table.add(languageCnOption).align(Align.left);
        table.row();
        table.add(languageArOption).align(Align.left);
        table.row();

        // Touch-device control rows. This block and the next test the same flag with opposite
        // signs, so controlTypeLabel and touchMovementOption, which appear in both, are added once
        // as long as isDesktop returns the same value each time.
        if (!pw.mirivia.core.Game.settings().isDesktop()) {
            table.add(controlTypeLabel).align(Align.left).padTop(30);
            table.row();
            table.add(touchMovementOption).align(Align.left);
            table.row();
            table.add(joystickOption).align(Align.left);
            table.row();
            // padTop 5 sets the fixed-joystick check box slightly apart from the two control
            // radios above it.
            table.add(fixedJoystickOption).align(Align.left).padTop(5);
            table.row();

            // Three chat input radios, shown only on touch builds.
            table.add(chatInputTypeLabel).align(Align.left).padTop(30);
            table.row();
            table.add(fastInputOption).align(Align.left);
            table.row();
            table.add(fastOverlayInputOption).align(Align.left);
            table.row();
            table.add(oldInputOption).align(Align.left);
            table.row();

            // Left and right positions for the W button and the split button, each as a pair of
            // check boxes under its own heading.
            table.add(wButtonPosLabel).align(Align.left).padTop(30);
            table.row();
            table.add(wButtonLeftOption).align(Align.left);
            table.row();
            table.add(wButtonRightOption).align(Align.left);
            table.row();
            table.add(splitButtonPosLabel).align(Align.left).padTop(30);
            table.row();
            table.add(splitButtonLeftOption).align(Align.left);
            table.row();
            table.add(splitButtonRightOption).align(Align.left);
            table.row();
        }

        // Desktop control rows: touch movement is kept, the joystick rows are replaced by
        // gamepadOption, and the azertyFixOption check box follows.
        if (pw.mirivia.core.Game.settings().isDesktop()) {
            table.add(controlTypeLabel).align(Align.left).padTop(30);
            table.row();
            table.add(touchMovementOption).align(Align.left);
            table.row();
            table.add(gamepadOption).align(Align.left);
            table.row();
            table.add(azertyFixOption).align(Align.left);
            table.row();
        }

        // The mouse heading is shown on every platform, and levelsClickableOption gets its own
        // padTop 30 on top of the label's; the split and feed rows below are added only on
        // desktop.
        table.add(mouseSettingsLabel).align(Align.left).padTop(30);
        table.row();
        table.add(levelsClickableOption).align(Align.left).padTop(30);
        table.row();

        if (pw.mirivia.core.Game.settings().isDesktop()) {
            table.add(splitByMouseOption).align(Align.left);
            table.row();
            table.add(feedByMouseOption).align(Align.left);
            table.row();
        }

        // Two radios for the info line's position, on every platform.
        table.add(infoLineLabel).align(Align.left).padTop(30);
        table.row();
        table.add(infoLineTopOption).align(Align.left);
        table.row();
        table.add(infoLineBottomOption).align(Align.left);
        table.row();

        // Chat location radios are offered only on desktop.
        if (pw.mirivia.core.Game.settings().isDesktop()) {
            table.add(chatLocationLabel).align(Align.left).padTop(30);
            table.row();
            table.add(chatTopOption).align(Align.left);
            table.row();
            table.add(chatBottomOption).align(Align.left);
            table.row();
        }

        // Every row below disableChatOption in this section is disabled by refreshOptions while
        // chat is disabled, so the user sees them greyed but still placed.
        table.add(chatSettingsLabel).align(Align.left).padTop(30);
        table.row();
        table.add(disableChatOption).align(Align.left);
        table.row();
        table.add(interactiveChatOption).align(Align.left);
        table.row();
        table.add(showPlayerEntersOption).align(Align.left);
        table.row();
        table.add(showEnglishMessagesOption).align(Align.left);
        table.row();
        table.add(showFrenchMessagesOption).align(Align.left);
        table.row();
        table.add(showRussianMessagesOption).align(Align.left);
        table.row();
        table.add(showDutchMessagesOption).align(Align.left);
        table.row();
        table.add(showChineseMessagesOption).align(Align.left);
        table.row();
        table.add(showArabicMessagesOption).align(Align.left);
        table.row();

        // Each Group pairs an option with its swatch. Group does no layout of its own, so the
        // option keeps (0, 0) and the swatch keeps (rightX, 0) from createOptions. A plain Group
        // is not a Layout, so the table sizes its cell from the group's own width and height: the
        // height set here keeps rows from overlapping, while the width stays 0 and the children
        // simply draw past it.
        Group group1 = new Group();
        group1.addActor(customBackgroundOption);
        group1.addActor(customBackgroundSwatch);
        group1.setHeight(customBackgroundOption.getHeight());

        Group group2 = new Group();
        group2.addActor(customGridOption);
        group2.addActor(customGridSwatch);
        group2.setHeight(customGridOption.getHeight());

        Group group3 = new Group();
        group3.addActor(coordinateGridColorOption);
        group3.addActor(coordinateGridSwatch);
        group3.setHeight(coordinateGridColorOption.getHeight());

        Group group4 = new Group();
        group4.addActor(gradientCenterOption);
        group4.addActor(gradientCenterSwatch);
        group4.setHeight(gradientCenterOption.getHeight());

        Group group5 = new Group();
        group5.addActor(customFoodOption);
        group5.addActor(customFoodSwatch);
        group5.setHeight(customFoodOption.getHeight());

        Group group6 = new Group();
        group6.addActor(customWOption);
        group6.addActor(customWSwatch);
        group6.setHeight(customWOption.getHeight());

        Group group7 = new Group();
        group7.addActor(customBombsOption);
        group7.addActor(customBombsSwatch);
        group7.setHeight(customBombsOption.getHeight());

        Group group8 = new Group();
        group8.addActor(customBlobBorderOption);
        group8.addActor(customBlobBorderSwatch);
        group8.setHeight(customBlobBorderOption.getHeight());

        Group group9 = new Group();
        group9.addActor(dualSelectedColorOption);
        group9.addActor(dualSelectedSwatch);
        group9.setHeight(dualSelectedColorOption.getHeight());

        Group group10 = new Group();
        group10.addActor(dualTeamColorOption);
        group10.addActor(dualTeamSwatch);
        group10.setHeight(dualTeamColorOption.getHeight());

        Group group11 = new Group();
        group11.addActor(luchColorOption);
        group11.addActor(luchSwatch);
        group11.setHeight(luchColorOption.getHeight());

        Group group12 = new Group();
        group12.addActor(customBallsNameFontColorOption);
        group12.addActor(nameFontSwatch);
        group12.setHeight(customBallsNameFontColorOption.getHeight());

        Group group13 = new Group();
        group13.addActor(customBallsMassFontColorOption);
        group13.addActor(massFontSwatch);
        group13.setHeight(customBallsMassFontColorOption.getHeight());

        Group group14 = new Group();
        group14.addActor(customWMassFontColorOption);
        group14.addActor(wMassFontSwatch);
        group14.setHeight(customWMassFontColorOption.getHeight());

        Group group15 = new Group();
        group15.addActor(chCustomColorOption);
        group15.addActor(chCustomSwatch);
        // This group alone takes its height from the swatch, which is 48 after setSize in
        // createOptions, rather than from its option.
        group15.setHeight(chCustomSwatch.getHeight());

        Group group16 = new Group();
        group16.addActor(button1Option);
        group16.addActor(blobSwatch11);
        // Groups 16 to 26 pair button1Option to button11Option with blobSwatch11 to blobSwatch21
        // in the same order.
        group16.setHeight(button1Option.getHeight());

        Group group17 = new Group();
        group17.addActor(button2Option);
        group17.addActor(blobSwatch12);
        group17.setHeight(button2Option.getHeight());

        Group group18 = new Group();
        group18.addActor(button3Option);
        group18.addActor(blobSwatch13);
        group18.setHeight(button3Option.getHeight());

        Group group19 = new Group();
        group19.addActor(button4Option);
        group19.addActor(blobSwatch14);
        group19.setHeight(button4Option.getHeight());

        Group group20 = new Group();
        group20.addActor(button5Option);
        group20.addActor(blobSwatch15);
        group20.setHeight(button5Option.getHeight());

        Group group21 = new Group();
        group21.addActor(button6Option);
        group21.addActor(blobSwatch16);
        group21.setHeight(button6Option.getHeight());

        Group group22 = new Group();
        group22.addActor(button7Option);
        group22.addActor(blobSwatch17);
        group22.setHeight(button7Option.getHeight());

        Group group23 = new Group();
        group23.addActor(button8Option);
        group23.addActor(blobSwatch18);
        group23.setHeight(button8Option.getHeight());

        Group group24 = new Group();
        group24.addActor(button9Option);
        group24.addActor(blobSwatch19);
        group24.setHeight(button9Option.getHeight());

        Group group25 = new Group();
        group25.addActor(button10Option);
        group25.addActor(blobSwatch20);
        group25.setHeight(button10Option.getHeight());

        Group group26 = new Group();
        group26.addActor(button11Option);
        group26.addActor(blobSwatch21);
        group26.setHeight(button11Option.getHeight());

        // Background type radios plus the coordinate-grid check box, on every platform.
        table.add(backgroundTypeLabel).align(Align.left).padTop(30);
        table.row();
        table.add(solidBackgroundOption).align(Align.left);
        table.row();
        table.add(gradientBackgroundOption).align(Align.left);
        table.row();
        table.add(coordinateGridOption).align(Align.left);
        table.row();

        // Rows under crosshairSettingsLabel, three type radios, two size radios and group15 with
        // its colour swatch, are added only on touch builds.
        if (!pw.mirivia.core.Game.settings().isDesktop()) {
            table.add(crosshairSettingsLabel).align(Align.left).padTop(30);
            table.row();
            table.add(chType1Option).align(Align.left);
            table.row();
            table.add(chType2Option).align(Align.left);
            table.row();
            table.add(chType3Option).align(Align.left);
            table.row();
            // padTop 10 on the first size radio and on group15 splits this section into type, size
            // and colour blocks.
            table.add(chSize1Option).align(Align.left).padTop(10);
            table.row();
            table.add(chSize2Option).align(Align.left);
            table.row();
            table.add(group15).align(Align.left).padTop(10);
            table.row();
        }

        // Display order follows these add calls, not the group numbers: background, gradient
        // centre, coordinate grid, grid, then food and onward through group14.
        table.add(customColorsLabel).align(Align.left).padTop(30);
        table.row();
        table.add(group1).align(Align.left);
        table.row();
        table.add(group4).align(Align.left);
        table.row();
        table.add(group3).align(Align.left);
        table.row();
        table.add(group2).align(Align.left);
        table.row();
        table.add(group5).align(Align.left);
        table.row();
        table.add(group6).align(Align.left);
        table.row();
        table.add(group7).align(Align.left);
        table.row();
        table.add(group8).align(Align.left);
        table.row();
        table.add(group9).align(Align.left);
        table.row();
        table.add(group10).align(Align.left);
        table.row();
        table.add(group11).align(Align.left);
        table.row();
        table.add(group12).align(Align.left);
        table.row();
        table.add(group13).align(Align.left);
        table.row();
        table.add(group14).align(Align.left);
        table.row();

        // The heading is added on every platform, but groups 16 to 25 only on touch builds, so
        // desktop shows this heading above group26 alone.
        table.add(customColorsForButtonsLabel).align(Align.left).padTop(30);
        table.row();

        if (!pw.mirivia.core.Game.settings().isDesktop()) {
            table.add(group16).align(Align.left);
            table.row();
            table.add(group17).align(Align.left);
            table.row();
            table.add(group18).align(Align.left);
            table.row();
            table.add(group19).align(Align.left);
            table.row();
            table.add(group20).align(Align.left);
            table.row();
            table.add(group21).align(Align.left);
            table.row();
            table.add(group22).align(Align.left);
            table.row();
            table.add(group23).align(Align.left);
            table.row();
            table.add(group24).align(Align.left);
            table.row();
            table.add(group25).align(Align.left);
            table.row();
        }

        // group26, the button11Option row, is the one button colour row shown on every platform.
        table.add(group26).align(Align.left);
        table.row();

        // Three radios choose the cache mode, each wired to applyCacheMode through its action
        // helper; the clear button follows with a 45-pixel left pad.
        table.add(skinCachingLabel).align(Align.left).padTop(30);
        table.row();
        table.add(notCacheOption).align(Align.left);
        table.row();
        table.add(cachePlayersOnlyOption).align(Align.left);
        table.row();
        table.add(cacheAllOption).align(Align.left);
        table.row();
        table.add(clearCacheButton).align(Align.left).padLeft(45);
        table.row();

        // padTop 5 opens a short gap between the cache block and the general check boxes that
        // follow.
        table.add(showBlobBordersOption).align(Align.left).padTop(5);
        table.row();

        // Gated by Platform instead of isDesktop. When permanent stickers are not supported, the
        // option is still created and relabelled by refreshOptions but never placed in the table.
        if (Platform.supportsPermanentStickers()) {
            table.add(stickersPermanentOption).align(Align.left);
            table.row();
        }

        table.add(downloadSkinsOption).align(Align.left);
        table.row();
        table.add(downloadStickersOption).align(Align.left);
        table.row();
        table.add(disableGridOption).align(Align.left);
        table.row();

        // Stop-on-release is a touch-only row.
        if (!pw.mirivia.core.Game.settings().isDesktop()) {
            table.add(stopOnReleaseOption).align(Align.left);
            table.row();
        }

        table.add(nightModeOption).align(Align.left);
        table.row();

        // The small-interface check box is added only on touch builds.
        if (!pw.mirivia.core.Game.settings().isDesktop()) {
            table.add(smallInterfaceOption).align(Align.left);
            table.row();
        }

        // Food and bomb drawing options, on every platform.
        table.add(roundFoodOption).align(Align.left);
        table.row();
        table.add(foodAnimationOption).align(Align.left);
        table.row();
        table.add(foodRotationOption).align(Align.left);
        table.row();
        table.add(bombRotationOption).align(Align.left);
        table.row();

        // padBottom 10 goes on whichever row ends this block: smoothBlobsOption on desktop,
        // twoFingersZoomOption elsewhere, where the two-finger zoom row is added after it.
        if (pw.mirivia.core.Game.settings().isDesktop()) {
            table.add(smoothBlobsOption).align(Align.left).padBottom(10);
            table.row();
        } else {
            table.add(smoothBlobsOption).align(Align.left);
            table.row();
            table.add(twoFingersZoomOption).align(Align.left).padBottom(10);
            table.row();
        }

        // padTop 5 starts the skin and nickname block slightly apart from the block above.
        table.add(showAnimatedSkinsOption).align(Align.left).padTop(5);
        table.row();
        table.add(showInvisibleNicksOption).align(Align.left);
        table.row();
        // This row is always placed in the table; only its visibility changes, set just below and
        // again on every refreshOptions call.
        table.add(dontShowMineOption).align(Align.left);
        table.row();
        // Visibility follows isShowInfection. Since act calls refreshOptions every frame and it
        // applies the same rule, turning infection display on or off shows or hides this row
        // within one frame.
        if (pw.mirivia.core.Game.settings().isShowInfection()) {
            dontShowMineOption.setVisible(true);
        } else {
            dontShowMineOption.setVisible(false);
        }
        // Two skin filter check boxes close the block on every platform.
        table.add(disableRotatingSkinsOption).align(Align.left);
        table.row();
        table.add(disableTransparentSkinsOption).align(Align.left);
        table.row();

        // Desktop-only graphics rows (vertical sync, MSAA, mipmap filtering) followed by the
        // window mode section.
        if (pw.mirivia.core.Game.settings().isDesktop()) {
            table.add(verticalSyncOption).align(Align.left).padTop(10);
            table.row();
            table.add(msaaOption).align(Align.left);
            table.row();
            table.add(mipmapFilterOption).align(Align.left);
            table.row();

            // Section heading for the window mode rows below, desktop only.
            table.add(windowModeLabel).align(Align.left).padTop(30);
            table.row();

            // Windowed and windowed-fullscreen radios; the check box after them ends this desktop
            // block with padBottom 10.
            table.add(windowedModeOption).align(Align.left);
            table.row();
            table.add(windowedFullscreenOption).align(Align.left);
            table.row();
            table.add(plusOneFixOption).align(Align.left).padBottom(10);
            table.row();

            // The row just added stays in the table either way; only its visibility follows
            // isPlusOneFixAvailable, and refreshOptions reapplies the same rule.
            if (pw.mirivia.core.Game.settings().isPlusOneFixAvailable()) {
                plusOneFixOption.setVisible(true);
            } else {
                plusOneFixOption.setVisible(false);
            }
        }

        // Connection options are shown on every platform.
        table.add(connectionSettingsLabel).align(Align.left).padTop(30);
        table.row();
        table.add(fastLoginOption).align(Align.left);
        table.row();
        table.add(viewOfflineServersOption).align(Align.left);
        table.row();

        // The account section appears only where Platform reports account deletion support; the
        // red button is indented 105 pixels, with 15 above and 20 below.
        if (Platform.supportsAccountDeletion()) {
            table.add(accountSettingsLabel).align(Align.left).padTop(30);
            table.row();
            table.add(dataRemovalButton).align(Align.left).padLeft(105).padTop(15).padBottom(20);
            table.row();
        }

        // A new Skin is made on each rebuild only to wrap the KNOB region as a Drawable under the
        // name "vScrollKnob", which getDrawable reads back on the line below.
        Skin skin = new Skin();
        skin.add("vScrollKnob", TextureAsset.KNOB.getRegion());

        // Only the vertical knob is set, so the pane draws no background, no scroll track and no
        // horizontal bar.
        ScrollPaneStyle style = new ScrollPaneStyle();
        style.vScrollKnob = skin.getDrawable("vScrollKnob");

        // The pane takes the table as its only child and scrolls it when the table is taller than
        // the view.
        scrollPane = new ScrollPane(table, style);

        // The view is 549 wide and starts 260 left of the camera x, so it spans camera x - 260 to
        // camera x + 289. It starts 160 above the bottom and is viewportHeight - 251 tall, so its
        // top is 91 below the viewport top: in a 720-high viewport it covers y 160 to 629.
        scrollPane.setBounds(camera.position.x - 260, 160f, 549f, camera.viewportHeight - 251f);
        // Keeps the knob drawn at all times instead of fading it out while the pane is idle.
        scrollPane.setFadeScrollBars(false);
        // Horizontal scrolling is turned off and vertical scrolling stays on, so rows wider than
        // the view do not scroll sideways.
        scrollPane.setScrollingDisabled(true, false);

        // Added after the frame pieces, so the pane draws over the body window and is hit before
        // it.
        addActor(scrollPane);

        // Added last, outside the scroll pane, so the back button stays fixed while the rows
        // scroll and is drawn and hit above everything else.
        addActor(backButton);
    }

    /**
     * Creates every widget on each rebuild, all at (0, 0), where the table or a Group will
     * position them. Each option gets a state provider for its checked state and a toggle action;
     * the action helpers receive this window. Labels use the language in effect now, and
     * refreshOptions rewrites them right after. bodyWindow and footerWindow must already exist
     * when this runs.
     */
    private void createOptions() {
        // Section labels use the menu font at 40 points, the same size as most option rows.
        betaTestLabel = new TextLabel(Strings.BETA_TEST.get(), Fonts.MENU, 40f, Colors.MENU_TEXT, 0, 0);
        betaTestLabel.setWrap(false);
        // The label is given the width of the WINDOW1 region; with wrapping off, long text stays
        // on one line.
        betaTestLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        // Check-box rows use the CHECK_BOX pair of regions, radio rows the RADIO_BUTTON pair; the
        // last two arguments are the start position.
        showInfectionOption = new ToggleOption(Strings.SHOW_INFECTION.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        // The provider supplies whether the box shows checked, and the action runs when the row is
        // toggled; both are set once here and kept until the next rebuild.
        showInfectionOption.setStateProvider(new ShowInfectionListener());
        showInfectionOption.setToggleAction(new ShowInfectionOwnerListener(this));

        // The fast login row is one of the two connection options placed near the end of the
        // table.
        fastLoginOption = new ToggleOption(Strings.FAST_LOGIN.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        fastLoginOption.setStateProvider(new FastLoginListener());
        fastLoginOption.setToggleAction(new FastLoginOwnerListener(this));

        // This row uses 35-point text instead of 40.
        viewOfflineServersOption = new ToggleOption(Strings.VIEW_OFFLINE_SERVERS.get(), Fonts.MENU, 35f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        viewOfflineServersOption.setStateProvider(new ViewOfflineServersListener());
        viewOfflineServersOption.setToggleAction(new ViewOfflineServersOwnerListener(this));

        // Language heading; its text comes from Strings like the others, while the six rows below
        // use fixed language names.
        languageLabel = new TextLabel(Strings.LANGUAGE.get(), Fonts.MENU, 40f, Colors.MENU_TEXT, 0, 0);
        languageLabel.setWrap(false);
        languageLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        // Language rows take their text from Language.getDisplayName, not from Strings, and
        // refreshOptions never resets them, so each language name reads the same whatever language
        // is selected.
        languageEnOption = new ToggleOption(Language.EN.getDisplayName(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        // Each language radio has its own condition class and its own action; the actions receive
        // this window.
        languageEnOption.setStateProvider(new LanguageIsEnglish());
        languageEnOption.setToggleAction(new SelectEnglishAction(this));

        languageFrOption = new ToggleOption(Language.FR.getDisplayName(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        languageFrOption.setStateProvider(new ConditionLanguageFr());
        languageFrOption.setToggleAction(new SelectFrenchRunnable(this));

        languageRuOption = new ToggleOption(Language.RU.getDisplayName(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        languageRuOption.setStateProvider(new ConditionLanguageRu());
        languageRuOption.setToggleAction(new SelectRussianRunnable(this));

        languageNlOption = new ToggleOption(Language.NL.getDisplayName(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        languageNlOption.setStateProvider(new ConditionLanguageNl());
        languageNlOption.setToggleAction(new SelectDutchRunnable(this));

        languageCnOption = new ToggleOption(Language.CN.getDisplayName(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        languageCnOption.setStateProvider(new ConditionLanguageCn());
        languageCnOption.setToggleAction(new LanguageCnOwnerListener(this));

        languageArOption = new ToggleOption(Language.AR.getDisplayName(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        languageArOption.setStateProvider(new LanguageArListener());
        languageArOption.setToggleAction(new LanguageArOwnerListener(this));

        // Mouse heading and its three options are created on every platform even though only
        // levelsClickableOption is placed outside desktop.
        mouseSettingsLabel = new TextLabel(Strings.MOUSE_SETTINGS.get(), Fonts.MENU, 40f, Colors.MENU_TEXT, 0, 0);
        mouseSettingsLabel.setWrap(false);
        mouseSettingsLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        // Split and feed by mouse are placed only on desktop, but are created and relabelled on
        // every platform.
        splitByMouseOption = new ToggleOption(Strings.SPLIT_BY_MOUSE.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        splitByMouseOption.setStateProvider(new SplitByMouseListener());
        splitByMouseOption.setToggleAction(new SplitByMouseOwnerListener(this));

        feedByMouseOption = new ToggleOption(Strings.FEED_BY_MOUSE.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        feedByMouseOption.setStateProvider(new FeedByMouseListener());
        feedByMouseOption.setToggleAction(new FeedByMouseOwnerListener(this));

        // The coordinate-grid check box goes into the background section of the table.
        coordinateGridOption = new ToggleOption(Strings.COORDINATE_GRID.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        coordinateGridOption.setStateProvider(new CoordinateGridListener());
        coordinateGridOption.setToggleAction(new CoordinateGridOwnerListener(this));

        // This row uses 20-point text, half the usual size.
        levelsClickableOption = new ToggleOption(Strings.LEVELS_CLICKABLE.get(), Fonts.MENU, 20f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        levelsClickableOption.setStateProvider(new LevelsClickableListener());
        levelsClickableOption.setToggleAction(new LevelsClickableOwnerListener(this));

        // Control heading and radios; touchMovementOption and joystickOption are radios, and
        // fixedJoystickOption is a check box placed after them.
        controlTypeLabel = new TextLabel(Strings.CONTROL_TYPE.get(), Fonts.MENU, 40f, Colors.MENU_TEXT, 0, 0);
        controlTypeLabel.setWrap(false);
        controlTypeLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        // Placed in both the touch and the desktop control blocks of toFront, since either block
        // contains it.
        touchMovementOption = new ToggleOption(Strings.TOUCH_MOVEMENT.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        touchMovementOption.setStateProvider(new TouchMovementListener());
        touchMovementOption.setToggleAction(new TouchMovementOwnerListener(this));

        joystickOption = new ToggleOption(Strings.JOYSTICK.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        joystickOption.setStateProvider(new JoystickListener());
        joystickOption.setToggleAction(new JoystickOwnerListener(this));

        // Created on every platform but placed only in the desktop block.
        gamepadOption = new ToggleOption(Strings.GAMEPAD.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        gamepadOption.setStateProvider(new GamepadListener());
        gamepadOption.setToggleAction(new GamepadOwnerListener(this));

        // A check box under the control radios, shown only on touch builds.
        fixedJoystickOption = new ToggleOption(Strings.FIXED_JOYSTICK.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        fixedJoystickOption.setStateProvider(new FixedJoystickCondition());
        fixedJoystickOption.setToggleAction(new ToggleFixedJoystickAction(this));

        // Chat input heading and three radios, placed only on touch builds.
        chatInputTypeLabel = new TextLabel(Strings.CHAT_INPUT_TYPE.get(), Fonts.MENU, 40f, Colors.MENU_TEXT, 0, 0);
        chatInputTypeLabel.setWrap(false);
        chatInputTypeLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        // Three chat input radios, each with its own condition and action class.
        fastInputOption = new ToggleOption(Strings.FAST_INPUT.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        fastInputOption.setStateProvider(new FastInputCondition());
        fastInputOption.setToggleAction(new ToggleFastInputAction(this));

        fastOverlayInputOption = new ToggleOption(Strings.FAST_OVERLAY_INPUT.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        fastOverlayInputOption.setStateProvider(new FastOverlayInputCondition());
        fastOverlayInputOption.setToggleAction(new ToggleFastOverlayInputAction(this));

        oldInputOption = new ToggleOption(Strings.OLD_INPUT.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        oldInputOption.setStateProvider(new OldInputCondition());
        oldInputOption.setToggleAction(new ToggleOldInputAction(this));

        // Button position heading; the two rows below it are check boxes, not radios.
        wButtonPosLabel = new TextLabel(Strings.W_BUTTON_POS.get(), Fonts.MENU, 40f, Colors.MENU_TEXT, 0, 0);
        wButtonPosLabel.setWrap(false);
        wButtonPosLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        // Left and right are separate check boxes, so both may show checked at once;
        // toggleWButtonLeft and toggleWButtonRight each flip only their own side.
        wButtonLeftOption = new ToggleOption(Strings.LEFT.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        wButtonLeftOption.setStateProvider(new WButtonLeftCondition());
        wButtonLeftOption.setToggleAction(new ToggleWButtonLeftAction(this));

        wButtonRightOption = new ToggleOption(Strings.RIGHT.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        wButtonRightOption.setStateProvider(new WButtonRightCondition());
        wButtonRightOption.setToggleAction(new ToggleWButtonRightAction(this));

        // Split button heading; the label constant name is used as it stands.
        splitButtonPosLabel = new TextLabel(Strings.SPILT_BUTTON_POS.get(), Fonts.MENU, 40f, Colors.MENU_TEXT, 0,
                0);
        splitButtonPosLabel.setWrap(false);
        splitButtonPosLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        splitButtonLeftOption = new ToggleOption(Strings.LEFT.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        splitButtonLeftOption.setStateProvider(new SplitLeftCondition());
        splitButtonLeftOption.setToggleAction(new ToggleSplitLeftAction(this));

        splitButtonRightOption = new ToggleOption(Strings.RIGHT.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        splitButtonRightOption.setStateProvider(new SplitRightCondition());
        splitButtonRightOption.setToggleAction(new ToggleSplitRightAction(this));

        // Info line heading followed by two radios for top and bottom.
        infoLineLabel = new TextLabel(Strings.INFO_LINE.get(), Fonts.MENU, 40f, Colors.MENU_TEXT, 0, 0);
        infoLineLabel.setWrap(false);
        infoLineLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        // The TOP and BOTTOM strings are shared with the chat location radios created below.
        infoLineTopOption = new ToggleOption(Strings.TOP.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        infoLineTopOption.setStateProvider(new InfoTopCondition());
        infoLineTopOption.setToggleAction(new ToggleInfoTopAction(this));

        infoLineBottomOption = new ToggleOption(Strings.BOTTOM.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        infoLineBottomOption.setStateProvider(new InfoBottomCondition());
        infoLineBottomOption.setToggleAction(new ToggleInfoBottomAction(this));

        // Headings for skin caching, connection, account and window mode; each is given the
        // WINDOW1 width, and wrapping is turned off.
        skinCachingLabel = new TextLabel(Strings.SKIN_CACHING.get(), Fonts.MENU, 40f, Colors.MENU_TEXT, 0, 0);
        skinCachingLabel.setWrap(false);
        skinCachingLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        connectionSettingsLabel = new TextLabel(Strings.CONNECTION_SETTINGS.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, 0, 0);
        connectionSettingsLabel.setWrap(false);
        connectionSettingsLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        accountSettingsLabel = new TextLabel(Strings.ACCOUNT_SETTINGS.get(), Fonts.MENU, 40f, Colors.MENU_TEXT, 0,
                0);
        accountSettingsLabel.setWrap(false);
        accountSettingsLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        windowModeLabel = new TextLabel(Strings.WINDOW_MODE.get(), Fonts.MENU, 40f, Colors.MENU_TEXT, 0, 0);
        windowModeLabel.setWrap(false);
        windowModeLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        // Unlike most headings, this one and chatSettingsLabel do not call setWrap(false); both
        // still get the WINDOW1 width.
        chatLocationLabel = new TextLabel(Strings.CHAT_LOCATION.get(), Fonts.MENU, 40f, Colors.MENU_TEXT, 0, 0);
        chatLocationLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        // Chat location radios reuse the TOP and BOTTOM strings.
        chatTopOption = new ToggleOption(Strings.TOP.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        chatTopOption.setStateProvider(new ChatTopCondition());
        chatTopOption.setToggleAction(new ChatTopToggle(this));

        chatBottomOption = new ToggleOption(Strings.BOTTOM.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        chatBottomOption.setStateProvider(new ChatBottomCondition());
        chatBottomOption.setToggleAction(new ChatBottomToggle(this));

        // Chat settings heading; its rows below are the eight chat options that refreshOptions
        // disables while chat is disabled.
        chatSettingsLabel = new TextLabel(Strings.CHAT_SETTINGS.get(), Fonts.MENU, 40f, Colors.MENU_TEXT, 0, 0);
        chatSettingsLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        // The master chat switch; its state drives the disabled flag of the rows after it.
        disableChatOption = new ToggleOption(Strings.DISABLE_CHAT.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        disableChatOption.setStateProvider(new DisableChatListener());
        disableChatOption.setToggleAction(new DisableChatOwnerListener(this));

        interactiveChatOption = new ToggleOption(Strings.INTERACTIVE_CHAT.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        interactiveChatOption.setStateProvider(new InteractiveChatListener());
        interactiveChatOption.setToggleAction(new InteractiveChatOwnerListener(this));

        showPlayerEntersOption = new ToggleOption(Strings.SHOW_PLAYER_ENTERS.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        showPlayerEntersOption.setStateProvider(new ShowPlayerEntersListener());
        showPlayerEntersOption.setToggleAction(new ShowPlayerEntersOwnerListener(this));

        showEnglishMessagesOption = new ToggleOption(Strings.SHOW_ENGLISH_MESSAGES.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        showEnglishMessagesOption.setStateProvider(new ShowEnglishMessagesListener());
        showEnglishMessagesOption.setToggleAction(new ShowEnglishMessagesOwnerListener(this));

        showFrenchMessagesOption = new ToggleOption(Strings.SHOW_FRENCH_MESSAGES.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        showFrenchMessagesOption.setStateProvider(new ShowFrenchMessagesListener());
        showFrenchMessagesOption.setToggleAction(new ShowFrenchMessagesOwnerListener(this));

        showRussianMessagesOption = new ToggleOption(Strings.SHOW_RUSSIAN_MESSAGES.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        showRussianMessagesOption.setStateProvider(new ShowRussianMessagesListener());
        showRussianMessagesOption.setToggleAction(new ShowRussianMessagesOwnerListener(this));

        showDutchMessagesOption = new ToggleOption(Strings.SHOW_DUTCH_MESSAGES.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        showDutchMessagesOption.setStateProvider(new ShowDutchMessagesListener());
        showDutchMessagesOption.setToggleAction(new ShowDutchMessagesOwnerListener(this));

        showChineseMessagesOption = new ToggleOption(Strings.SHOW_CHINESE_MESSAGES.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        showChineseMessagesOption.setStateProvider(new ShowChineseMessagesListener());
        showChineseMessagesOption.setToggleAction(new ShowChineseMessagesOwnerListener(this));

        showArabicMessagesOption = new ToggleOption(Strings.SHOW_ARABIC_MESSAGES.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        showArabicMessagesOption.setStateProvider(new ShowArabicMessagesListener());
        showArabicMessagesOption.setToggleAction(new ShowArabicMessagesOwnerListener(this));

        // Background type heading and two radios.
        backgroundTypeLabel = new TextLabel(Strings.BACKGROUND_TYPE.get(), Fonts.MENU, 40f, Colors.MENU_TEXT, 0, 0);
        backgroundTypeLabel.setWrap(false);
        backgroundTypeLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        // Solid background radio; the gradient radio is created right after it.
        solidBackgroundOption = new ToggleOption(Strings.SOLID_BACKGROUND.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        solidBackgroundOption.setStateProvider(new SolidBackgroundListener());
        solidBackgroundOption.setToggleAction(new SolidBackgroundOwnerListener(this));

        // The text given here is replaced with GRADIENT_BACKGROUND as soon as refreshOptions runs
        // after createOptions in toFront.
        gradientBackgroundOption = new ToggleOption(Strings.BOTTOM.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        gradientBackgroundOption.setStateProvider(new GradientBackgroundListener());
        gradientBackgroundOption.setToggleAction(new GradientBackgroundOwnerListener(this));

        // Crosshair heading with three type radios and two size radios; only touch builds place
        // them.
        crosshairSettingsLabel = new TextLabel(Strings.CROSSHAIR_SETTINGS.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                0, 0);
        crosshairSettingsLabel.setWrap(false);
        crosshairSettingsLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        // Each type radio has its own listener and owner-listener pair, like the size radios
        // further down.
        chType1Option = new ToggleOption(Strings.CHTYPE_1.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        chType1Option.setStateProvider(new ChType1Listener());
        chType1Option.setToggleAction(new ChType1OwnerListener(this));

        chType2Option = new ToggleOption(Strings.CHTYPE_2.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        chType2Option.setStateProvider(new ChType2Listener());
        chType2Option.setToggleAction(new ChType2OwnerListener(this));

        chType3Option = new ToggleOption(Strings.CHTYPE_3.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        chType3Option.setStateProvider(new ChType3Listener());
        chType3Option.setToggleAction(new ChType3OwnerListener(this));

        // Size radios; the toggleChSize method also calls DisplayHelper.refresh.
        chSize1Option = new ToggleOption(Strings.CHSIZE_1.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        chSize1Option.setStateProvider(new ChSize1Listener());
        chSize1Option.setToggleAction(new ChSize1OwnerListener(this));

        chSize2Option = new ToggleOption(Strings.CHSIZE_2.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        chSize2Option.setStateProvider(new ChSize2Listener());
        chSize2Option.setToggleAction(new ChSize2OwnerListener(this));

        // The button colours heading and the custom colours heading below are given the WINDOW1
        // width, but wrapping is not turned off for them.
        customColorsForButtonsLabel = new TextLabel(Strings.CUSTOM_COLORS_FOR_BUTTONS.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, 0, 0);

        customColorsForButtonsLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        // Heading for the fifteen colour check box and swatch groups.
        customColorsLabel = new TextLabel(Strings.CUSTOM_COLORS.get(), Fonts.MENU, 40f, Colors.MENU_TEXT, 0, 0);
        customColorsLabel.setWidth(TextureAsset.WINDOW1.getRegion().getRegionWidth());

        // First of the colour check boxes; each is paired with one swatch in a Group in toFront.
        customBackgroundOption = new ToggleOption(Strings.CUSTOM_BACKGROUND.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        customBackgroundOption.setStateProvider(new CustomBackgroundCondition());
        customBackgroundOption.setToggleAction(new CustomBackgroundToggle(this));

        // When the gradient edge flag is set, this row reads GRADIENT_EDGE instead; refreshOptions
        // repeats the same override after setting the plain text.
        if (pw.mirivia.core.Game.settings().isGradientEdge()) {
            customBackgroundOption.setText(Strings.GRADIENT_EDGE.get());
        }

        // Gradient centre colour row, shown second in the custom colours section.
        gradientCenterOption = new ToggleOption(Strings.GRADIENT_CENTER.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        gradientCenterOption.setStateProvider(new GradientCenterListener());
        gradientCenterOption.setToggleAction(new GradientCenterOwnerListener(this));

        customFoodOption = new ToggleOption(Strings.CUSTOM_FOOD.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        customFoodOption.setStateProvider(new CustomFoodCondition());
        customFoodOption.setToggleAction(new CustomFoodToggle(this));

        customWOption = new ToggleOption(Strings.CUSTOM_W.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        customWOption.setStateProvider(new CustomWCondition());
        customWOption.setToggleAction(new CustomWToggle(this));

        customBombsOption = new ToggleOption(Strings.CUSTOM_BOMBS.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        customBombsOption.setStateProvider(new CustomBombsListener());
        customBombsOption.setToggleAction(new CustomBombsOwnerListener(this));

        customGridOption = new ToggleOption(Strings.CUSTOM_GRID.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        customGridOption.setStateProvider(new CustomGridListener());
        customGridOption.setToggleAction(new CustomGridOwnerListener(this));

        // Uses the same COORDINATE_GRID string as coordinateGridOption; this one is the colour
        // check box paired with coordinateGridSwatch.
        coordinateGridColorOption = new ToggleOption(Strings.COORDINATE_GRID.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        coordinateGridColorOption.setStateProvider(new CoordinateGridColorListener());
        coordinateGridColorOption.setToggleAction(new CoordinateGridColorOwnerListener(this));

        // Blob border colour row, paired with customBlobBorderSwatch.
        customBlobBorderOption = new ToggleOption(Strings.CUSTOM_BLOB_BORDER.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        customBlobBorderOption.setStateProvider(new CustomBlobBorderListener());
        customBlobBorderOption.setToggleAction(new CustomBlobBorderOwnerListener(this));

        // The dual selected, dual team and luch rows follow the same pattern, each paired with its
        // own swatch.
        dualSelectedColorOption = new ToggleOption(Strings.DUAL_SELECTED_CUSTOM_COLOR.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        dualSelectedColorOption.setStateProvider(new DualSelectedColorListener());
        dualSelectedColorOption.setToggleAction(new DualSelectedColorOwnerListener(this));

        dualTeamColorOption = new ToggleOption(Strings.DUAL_TEAM_CUSTOM_COLOR.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        dualTeamColorOption.setStateProvider(new DualTeamColorListener());
        dualTeamColorOption.setToggleAction(new DualTeamColorOwnerListener(this));

        luchColorOption = new ToggleOption(Strings.LUCH_CUSTOM_COLOR.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        luchColorOption.setStateProvider(new LuchColorListener());
        luchColorOption.setToggleAction(new LuchColorOwnerListener(this));

        customBallsNameFontColorOption = new ToggleOption(Strings.CUSTOM_BALLS_NAME_FONT_COLOR.get(),
                Fonts.MENU, 40f, Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        customBallsNameFontColorOption.setStateProvider(new NameFontColorListener());
        customBallsNameFontColorOption.setToggleAction(new NameFontColorOwnerListener(this));

        customBallsMassFontColorOption = new ToggleOption(Strings.CUSTOM_BALLS_MASS_FONT_COLOR.get(),
                Fonts.MENU, 40f, Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        customBallsMassFontColorOption.setStateProvider(new MassFontColorListener());
        customBallsMassFontColorOption.setToggleAction(new MassFontColorOwnerListener(this));

        customWMassFontColorOption = new ToggleOption(Strings.CUSTOM_W_MASS_FONT_COLOR.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        customWMassFontColorOption.setStateProvider(new WMassFontColorListener());
        customWMassFontColorOption.setToggleAction(new WMassFontColorOwnerListener(this));

        // The crosshair colour row; its group is placed only on touch builds.
        chCustomColorOption = new ToggleOption(Strings.CH_CUSTOM_COLOR.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        chCustomColorOption.setStateProvider(new ChCustomColorListener());
        chCustomColorOption.setToggleAction(new ChCustomColorOwnerListener(this));

        // Eleven button colour check boxes, one per button string from BUTTON1 to BUTTON11.
        button1Option = new ToggleOption(Strings.BUTTON1.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        button1Option.setStateProvider(new Button1Listener());
        button1Option.setToggleAction(new Button1OwnerListener(this));

        button2Option = new ToggleOption(Strings.BUTTON2.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        button2Option.setStateProvider(new Button2Listener());
        button2Option.setToggleAction(new Button2OwnerListener(this));

        button3Option = new ToggleOption(Strings.BUTTON3.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        button3Option.setStateProvider(new Button3Listener());
        button3Option.setToggleAction(new Button3OwnerListener(this));

        button4Option = new ToggleOption(Strings.BUTTON4.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        button4Option.setStateProvider(new Button4Listener());
        button4Option.setToggleAction(new Button4OwnerListener(this));

        button5Option = new ToggleOption(Strings.BUTTON5.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        button5Option.setStateProvider(new Button5Listener());
        button5Option.setToggleAction(new Button5OwnerListener(this));

        button6Option = new ToggleOption(Strings.BUTTON6.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        button6Option.setStateProvider(new Button6Listener());
        button6Option.setToggleAction(new Button6OwnerListener(this));

        button7Option = new ToggleOption(Strings.BUTTON7.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        button7Option.setStateProvider(new Button7Listener());
        button7Option.setToggleAction(new Button7OwnerListener(this));

        button8Option = new ToggleOption(Strings.BUTTON8.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        button8Option.setStateProvider(new Button8Listener());
        button8Option.setToggleAction(new Button8OwnerListener(this));

        button9Option = new ToggleOption(Strings.BUTTON9.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        button9Option.setStateProvider(new Button9Listener());
        button9Option.setToggleAction(new Button9OwnerListener(this));

        button10Option = new ToggleOption(Strings.BUTTON10.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        button10Option.setStateProvider(new Button10Listener());
        button10Option.setToggleAction(new Button10OwnerListener(this));

        button11Option = new ToggleOption(Strings.BUTTON11.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        button11Option.setStateProvider(new Button11Listener());
        button11Option.setToggleAction(new Button11OwnerListener(this));

        // Color swatches sit near the right edge of their option rows
        final float rightX = bodyWindow.getWidth() - 125f;

        // Every swatch is 48 by 48 at (rightX, 0) inside its group; with a body 600 wide, rightX
        // is 475 and the swatch spans x 475 to 523. Its click listener receives this window, and
        // the pick methods below open the colour picker only while the swatch is enabled.
        customBackgroundSwatch = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        customBackgroundSwatch.setSize(48f, 48f);
        customBackgroundSwatch.addListener(new PickBackgroundColorListener(this));

        // Each remaining swatch has its own listener class, matched by name to one pick method.
        gradientCenterSwatch = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        gradientCenterSwatch.setSize(48f, 48f);
        gradientCenterSwatch.addListener(new PickGradientCenterColorListener(this));

        customFoodSwatch = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        customFoodSwatch.setSize(48f, 48f);
        customFoodSwatch.addListener(new PickFoodColorListener(this));

        customWSwatch = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        customWSwatch.setSize(48f, 48f);
        customWSwatch.addListener(new PickWColorListener(this));

        customBombsSwatch = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        customBombsSwatch.setSize(48f, 48f);
        customBombsSwatch.addListener(new PickBombColorListener(this));

        customGridSwatch = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        customGridSwatch.setSize(48f, 48f);
        customGridSwatch.addListener(new PickGridColorListener(this));

        coordinateGridSwatch = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        coordinateGridSwatch.setSize(48f, 48f);
        coordinateGridSwatch.addListener(new PickCoordinateGridColorListener(this));

        customBlobBorderSwatch = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        customBlobBorderSwatch.setSize(48f, 48f);
        customBlobBorderSwatch.addListener(new PickBlobBorderColorListener(this));

        dualSelectedSwatch = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        dualSelectedSwatch.setSize(48f, 48f);
        dualSelectedSwatch.addListener(new PickDualSelectedColorListener(this));

        dualTeamSwatch = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        dualTeamSwatch.setSize(48f, 48f);
        dualTeamSwatch.addListener(new PickDualTeamColorListener(this));

        luchSwatch = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        luchSwatch.setSize(48f, 48f);
        luchSwatch.addListener(new PickLuchColorListener(this));

        nameFontSwatch = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        nameFontSwatch.setSize(48f, 48f);
        nameFontSwatch.addListener(new PickNameFontColorListener(this));

        massFontSwatch = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        massFontSwatch.setSize(48f, 48f);
        massFontSwatch.addListener(new PickMassFontColorListener(this));

        wMassFontSwatch = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        wMassFontSwatch.setSize(48f, 48f);
        wMassFontSwatch.addListener(new PickWMassFontColorListener(this));

        // Crosshair colour swatch; refreshOptions tints it with getChColor.
        chCustomSwatch = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        chCustomSwatch.setSize(48f, 48f);
        chCustomSwatch.addListener(new PickChColorListener(this));

        // The eleven button swatches follow the same size and position; refreshOptions tints them
        // but never changes their disabled state.
        blobSwatch11 = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        blobSwatch11.setSize(48f, 48f);
        blobSwatch11.addListener(new PickSwatch11ColorListener(this));

        blobSwatch12 = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        blobSwatch12.setSize(48f, 48f);
        blobSwatch12.addListener(new PickSwatch12ColorListener(this));

        blobSwatch13 = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        blobSwatch13.setSize(48f, 48f);
        blobSwatch13.addListener(new PickSwatch13ColorListener(this));

        blobSwatch14 = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        blobSwatch14.setSize(48f, 48f);
        blobSwatch14.addListener(new PickSwatch14ColorListener(this));

        blobSwatch15 = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        blobSwatch15.setSize(48f, 48f);
        blobSwatch15.addListener(new PickSwatch15ColorListener(this));

        blobSwatch16 = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        blobSwatch16.setSize(48f, 48f);
        blobSwatch16.addListener(new PickSwatch16ColorListener(this));

        blobSwatch17 = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        blobSwatch17.setSize(48f, 48f);
        blobSwatch17.addListener(new PickSwatch17ColorListener(this));

        blobSwatch18 = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        blobSwatch18.setSize(48f, 48f);
        blobSwatch18.addListener(new PickSwatch18ColorListener(this));

        blobSwatch19 = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        blobSwatch19.setSize(48f, 48f);
        blobSwatch19.addListener(new PickSwatch19ColorListener(this));

        blobSwatch20 = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        blobSwatch20.setSize(48f, 48f);
        blobSwatch20.addListener(new PickSwatch20ColorListener(this));

        blobSwatch21 = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion(), rightX, 0);
        blobSwatch21.setSize(48f, 48f);
        blobSwatch21.addListener(new PickSwatch21ColorListener(this));

        // Three radios for the skin cache mode, each with its own condition class and an action
        // that receives this window.
        notCacheOption = new ToggleOption(Strings.NOT_CACHE.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        notCacheOption.setStateProvider(new ConditionCacheNotCache());
        notCacheOption.setToggleAction(new ScreenRunSetCacheNotCache(this));

        cachePlayersOnlyOption = new ToggleOption(Strings.CACHE_PAYER.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        cachePlayersOnlyOption.setStateProvider(new ConditionCachePlayersOnly());
        cachePlayersOnlyOption.setToggleAction(new ScreenRunSetCachePlayersOnly(this));

        cacheAllOption = new ToggleOption(Strings.CACHE_ALL.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        cacheAllOption.setStateProvider(new ConditionCacheAll());
        cacheAllOption.setToggleAction(new ScreenRunSetCacheAll(this));

        // The starting position is the camera centre, but the table moves the button to its cell
        // when the layout runs.
        clearCacheButton = new TextButton(Strings.CLEAR_CACHE.get(), Fonts.MENU, 40f, Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion(), camera.position.x, camera.position.y - 5f);

        // The clear action receives this window.
        clearCacheButton.setOnClick(new ScreenRunCheckAndReset(this));

        // Blob borders row; it is placed with padTop 5 after the clear cache button.
        showBlobBordersOption = new ToggleOption(Strings.SHOW_BLOB_BORDERS.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        showBlobBordersOption.setStateProvider(new ShowBlobBordersListener());
        showBlobBordersOption.setToggleAction(new ShowBlobBordersOwnerListener(this));

        // Created on every platform; placed only when Platform supports permanent stickers.
        stickersPermanentOption = new ToggleOption(Strings.STICKERS_PERMANENT.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        stickersPermanentOption.setStateProvider(new StickersPermanentListener());
        stickersPermanentOption.setToggleAction(new StickersPermanentOwnerListener(this));

        // Uses 20-point text and is resized to a fixed 300 by 60 after construction.
        dataRemovalButton = new TextButton(Strings.DATA_REMOVAL_BUTTON.get(), Fonts.MENU, 20f, Color.WHITE,
                TextureAsset.RED_BUTTON.getRegion(), camera.position.x, camera.position.y - 5f);

        dataRemovalButton.setSize(300f, 60f);
        // The only click action created without a reference to this window.
        dataRemovalButton.setOnClick(new OpenDeleteLinkRunnable());

        // Download and grid options, placed on every platform.
        downloadSkinsOption = new ToggleOption(Strings.DOWNLOAD_SKINS.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        downloadSkinsOption.setStateProvider(new DownloadSkinsListener());
        downloadSkinsOption.setToggleAction(new DownloadSkinsOwnerListener(this));

        downloadStickersOption = new ToggleOption(Strings.DOWNLOAD_STICKERS.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        downloadStickersOption.setStateProvider(new DownloadStickersListener());
        downloadStickersOption.setToggleAction(new DownloadStickersOwnerListener(this));

        disableGridOption = new ToggleOption(Strings.DISABLE_GRID.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        disableGridOption.setStateProvider(new DisableGridListener());
        disableGridOption.setToggleAction(new DisableGridOwnerListener(this));

        // Stop-on-release and small interface are created everywhere but placed only on touch
        // builds.
        stopOnReleaseOption = new ToggleOption(Strings.STOP_ON_RELEASE.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        stopOnReleaseOption.setStateProvider(new StopOnReleaseListener());
        stopOnReleaseOption.setToggleAction(new StopOnReleaseOwnerListener(this));

        nightModeOption = new ToggleOption(Strings.NIGHT_MODE.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        nightModeOption.setStateProvider(new NightModeListener());
        nightModeOption.setToggleAction(new NightModeOwnerListener(this));

        smallInterfaceOption = new ToggleOption(Strings.SMALL_INTERFACE.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        smallInterfaceOption.setStateProvider(new SmallInterfaceListener());
        smallInterfaceOption.setToggleAction(new SmallInterfaceOwnerListener(this));

        roundFoodOption = new ToggleOption(Strings.ROUND_FOOD.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        roundFoodOption.setStateProvider(new RoundFoodListener());
        roundFoodOption.setToggleAction(new RoundFoodOwnerListener(this));

        foodAnimationOption = new ToggleOption(Strings.FOOD_ANIMATION.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        foodAnimationOption.setStateProvider(new FoodAnimationListener());
        foodAnimationOption.setToggleAction(new FoodAnimationOwnerListener(this));

        foodRotationOption = new ToggleOption(Strings.FOOD_ROTATION.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        foodRotationOption.setStateProvider(new FoodRotationListener());
        foodRotationOption.setToggleAction(new FoodRotationOwnerListener(this));

        bombRotationOption = new ToggleOption(Strings.BOMB_ROTATION.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        bombRotationOption.setStateProvider(new BombRotationListener());
        bombRotationOption.setToggleAction(new BombRotationOwnerListener(this));

        // Smooth blob disappearance; its row is the last of its block on desktop and gets
        // padBottom 10 there.
        smoothBlobsOption = new ToggleOption(Strings.SMOOTH_BLOBS_DISAPPEARANCE.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        smoothBlobsOption.setStateProvider(new SmoothBlobsListener());
        smoothBlobsOption.setToggleAction(new SmoothBlobsOwnerListener(this));

        // Two-finger zoom is placed only on touch builds, after smoothBlobsOption.
        twoFingersZoomOption = new ToggleOption(Strings.TWO_FINGERS_ZOOM.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        twoFingersZoomOption.setStateProvider(new TwoFingersZoomListener());
        twoFingersZoomOption.setToggleAction(new TwoFingersZoomOwnerListener(this));

        // Nickname, mine and skin rows use 30, 26 or 30 points instead of 40.
        showInvisibleNicksOption = new ToggleOption(Strings.SHOW_INVISIBLE_NICKS.get(), Fonts.MENU, 30f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        showInvisibleNicksOption.setStateProvider(new ShowInvisibleNicksListener());
        showInvisibleNicksOption.setToggleAction(new ShowInvisibleNicksOwnerListener(this));

        // 26 points, the smallest text among these rows; the row's visibility follows
        // isShowInfection.
        dontShowMineOption = new ToggleOption(Strings.DONT_SHOW_MINE.get(), Fonts.MENU, 26f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        dontShowMineOption.setStateProvider(new DontShowMineListener());
        dontShowMineOption.setToggleAction(new DontShowMineOwnerListener(this));

        showAnimatedSkinsOption = new ToggleOption(Strings.SHOW_ANIMATED_SKINS.get(), Fonts.MENU, 30f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        showAnimatedSkinsOption.setStateProvider(new ShowAnimatedSkinsListener());
        showAnimatedSkinsOption.setToggleAction(new ShowAnimatedSkinsOwnerListener(this));

        disableRotatingSkinsOption = new ToggleOption(Strings.DISABLE_ROTATING_SKINS.get(), Fonts.MENU, 30f,
                Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0,
                0);

        disableRotatingSkinsOption.setStateProvider(new DisableRotatingSkinsListener());
        disableRotatingSkinsOption.setToggleAction(new DisableRotatingSkinsOwnerListener(this));

        // Check box for the transparent skins filter; its condition and toggle classes follow the
        // naming of the others.
        disableTransparentSkinsOption = new ToggleOption(Strings.DISABLE_TRANSPARENT_SKINS.get(), Fonts.MENU,
                30f, Colors.MENU_TEXT, TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        disableTransparentSkinsOption.setStateProvider(new TransparentSkinsCondition());
        disableTransparentSkinsOption.setToggleAction(new TransparentSkinsToggle(this));

        // Desktop-only row whose visibility follows isPlusOneFixAvailable.
        plusOneFixOption = new ToggleOption(Strings.PLUS_ONE_FIX.get(), Fonts.MENU, 30f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        plusOneFixOption.setStateProvider(new PlusOneFixListener());
        plusOneFixOption.setToggleAction(new PlusOneFixOwnerListener(this));

        // Vertical sync and MSAA rows use 30 points; the mipmap row uses 40.
        verticalSyncOption = new ToggleOption(Strings.VERTICAL_SYNC.get(), Fonts.MENU, 30f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        verticalSyncOption.setStateProvider(new VerticalSyncListener());
        verticalSyncOption.setToggleAction(new VerticalSyncOwnerListener(this));

        msaaOption = new ToggleOption(Strings.MSAA.get(), Fonts.MENU, 30f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        msaaOption.setStateProvider(new MsaaListener());
        msaaOption.setToggleAction(new MsaaOwnerListener(this));

        mipmapFilterOption = new ToggleOption(Strings.MIPMAP_FILTER.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        mipmapFilterOption.setStateProvider(new MipmapFilterListener());
        mipmapFilterOption.setToggleAction(new MipmapFilterOwnerListener(this));

        azertyFixOption = new ToggleOption(Strings.AZERTY_FIX.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion(), 0, 0);

        azertyFixOption.setStateProvider(new AzertyFixListener());
        azertyFixOption.setToggleAction(new AzertyFixOwnerListener(this));

        // Window mode radios; the constant name keeps its mixed case as it stands.
        windowedModeOption = new ToggleOption(Strings.WiNDOWED_MODE.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        windowedModeOption.setStateProvider(new WindowedModeListener());
        windowedModeOption.setToggleAction(new WindowedModeOwnerListener(this));

        windowedFullscreenOption = new ToggleOption(Strings.WINDOWED_FULLSCREEN.get(), Fonts.MENU, 40f,
                Colors.MENU_TEXT, TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        windowedFullscreenOption.setStateProvider(new WindowedFullscreenListener());
        windowedFullscreenOption.setToggleAction(new WindowedFullscreenOwnerListener(this));

        // Russian text uses 30 points for this row; refreshOptions first resets it to 40 and then
        // applies the same check, so switching away from Russian restores the usual size.
        if (pw.mirivia.core.Game.settings().getLanguage() == Language.RU) {
            windowedFullscreenOption.setFontSize(30f);
        }

        // Fullscreen radio; toFront places only the two windowed radios in the window mode
        // section.
        fullscreenOption = new ToggleOption(Strings.FULLSCREEN.get(), Fonts.MENU, 40f, Colors.MENU_TEXT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);

        fullscreenOption.setStateProvider(new FullscreenListener());
        fullscreenOption.setToggleAction(new FullscreenOwnerListener(this));

        // Built here and added to the group only at the end of toFront, outside the scroll pane.
        // It is centred like the header, and its y is 30 above the footer's bottom, which is 50
        // with the footer at 20.
        backButton = new TextButton(Strings.BACK.get(), Fonts.MENU, 60f, Color.WHITE,
                TextureAsset.AVERAGE_BLUE_BUTTON.getRegion(),
                camera.position.x - TextureAsset.AVERAGE_BLUE_BUTTON.getRegion().getRegionWidth() / 2,
                footerWindow.getY() + 30f);

        // The back action receives this window.
        backButton.setOnClick(new BackListener(this));
    }

    /**
     * Pushes the current language strings and settings into the existing widgets without creating
     * or adding any actors. It runs after createOptions in toFront, after most setting changes,
     * and every frame from act. Order matters in places: CUSTOM_BACKGROUND is set before the
     * gradient edge override, and the font size is reset to 40 before the Russian check.
     */
    final void refreshOptions() {
        // Every setText call reads Strings again, so after a language change each row shows the
        // new language.
        windowModeLabel.setText(Strings.WINDOW_MODE.get());
        accountSettingsLabel.setText(Strings.ACCOUNT_SETTINGS.get());
        dataRemovalButton.setText(Strings.DATA_REMOVAL_BUTTON.get());
        betaTestLabel.setText(Strings.BETA_TEST.get());

        // Rows placed only on some platforms are still relabelled here, since every option is
        // created on every platform.
        showInfectionOption.setText(Strings.SHOW_INFECTION.get());

        fastLoginOption.setText(Strings.FAST_LOGIN.get());
        viewOfflineServersOption.setText(Strings.VIEW_OFFLINE_SERVERS.get());

        mouseSettingsLabel.setText(Strings.MOUSE_SETTINGS.get());
        splitByMouseOption.setText(Strings.SPLIT_BY_MOUSE.get());
        feedByMouseOption.setText(Strings.FEED_BY_MOUSE.get());
        levelsClickableOption.setText(Strings.LEVELS_CLICKABLE.get());
        coordinateGridOption.setText(Strings.COORDINATE_GRID.get());

        languageLabel.setText(Strings.LANGUAGE.get());

        // Left and right share the LEFT and RIGHT strings between the two button position pairs.
        wButtonLeftOption.setText(Strings.LEFT.get());
        wButtonRightOption.setText(Strings.RIGHT.get());
        wButtonPosLabel.setText(Strings.W_BUTTON_POS.get());

        splitButtonLeftOption.setText(Strings.LEFT.get());
        splitButtonRightOption.setText(Strings.RIGHT.get());
        splitButtonPosLabel.setText(Strings.SPILT_BUTTON_POS.get());

        infoLineTopOption.setText(Strings.TOP.get());
        infoLineBottomOption.setText(Strings.BOTTOM.get());
        infoLineLabel.setText(Strings.INFO_LINE.get());

        backgroundTypeLabel.setText(Strings.BACKGROUND_TYPE.get());
        solidBackgroundOption.setText(Strings.SOLID_BACKGROUND.get());
        // Replaces the BOTTOM text that gradientBackgroundOption was created with.
        gradientBackgroundOption.setText(Strings.GRADIENT_BACKGROUND.get());

        chatLocationLabel.setText(Strings.CHAT_LOCATION.get());
        chatBottomOption.setText(Strings.BOTTOM.get());
        chatTopOption.setText(Strings.TOP.get());

        // Crosshair rows are relabelled even where they are not placed.
        chType1Option.setText(Strings.CHTYPE_1.get());
        chType2Option.setText(Strings.CHTYPE_2.get());
        chType3Option.setText(Strings.CHTYPE_3.get());

        chSize1Option.setText(Strings.CHSIZE_1.get());
        chSize2Option.setText(Strings.CHSIZE_2.get());

        // Control rows for both platforms are relabelled here.
        joystickOption.setText(Strings.JOYSTICK.get());
        touchMovementOption.setText(Strings.TOUCH_MOVEMENT.get());
        controlTypeLabel.setText(Strings.CONTROL_TYPE.get());
        fixedJoystickOption.setText(Strings.FIXED_JOYSTICK.get());
        gamepadOption.setText(Strings.GAMEPAD.get());

        fastInputOption.setText(Strings.FAST_INPUT.get());
        oldInputOption.setText(Strings.OLD_INPUT.get());
        fastOverlayInputOption.setText(Strings.FAST_OVERLAY_INPUT.get());
        chatInputTypeLabel.setText(Strings.CHAT_INPUT_TYPE.get());

        // Cache rows and the clear button; the button is a TextButton, so setText updates its
        // caption.
        notCacheOption.setText(Strings.NOT_CACHE.get());
        cachePlayersOnlyOption.setText(Strings.CACHE_PAYER.get());
        cacheAllOption.setText(Strings.CACHE_ALL.get());
        clearCacheButton.setText(Strings.CLEAR_CACHE.get());
        skinCachingLabel.setText(Strings.SKIN_CACHING.get());

        chatSettingsLabel.setText(Strings.CHAT_SETTINGS.get());
        disableChatOption.setText(Strings.DISABLE_CHAT.get());
        interactiveChatOption.setText(Strings.INTERACTIVE_CHAT.get());
        // All eight chat rows read the same isChatDisabled value: with chat disabled they are all
        // disabled, and they are all enabled again when it turns off.
        interactiveChatOption.setDisabled(pw.mirivia.core.Game.settings().isChatDisabled());
        showPlayerEntersOption.setText(Strings.SHOW_PLAYER_ENTERS.get());
        showPlayerEntersOption.setDisabled(pw.mirivia.core.Game.settings().isChatDisabled());

        showEnglishMessagesOption.setText(Strings.SHOW_ENGLISH_MESSAGES.get());
        showEnglishMessagesOption.setDisabled(pw.mirivia.core.Game.settings().isChatDisabled());
        showFrenchMessagesOption.setText(Strings.SHOW_FRENCH_MESSAGES.get());
        showFrenchMessagesOption.setDisabled(pw.mirivia.core.Game.settings().isChatDisabled());
        showRussianMessagesOption.setText(Strings.SHOW_RUSSIAN_MESSAGES.get());
        showRussianMessagesOption.setDisabled(pw.mirivia.core.Game.settings().isChatDisabled());
        showDutchMessagesOption.setText(Strings.SHOW_DUTCH_MESSAGES.get());
        showDutchMessagesOption.setDisabled(pw.mirivia.core.Game.settings().isChatDisabled());
        showChineseMessagesOption.setText(Strings.SHOW_CHINESE_MESSAGES.get());
        showChineseMessagesOption.setDisabled(pw.mirivia.core.Game.settings().isChatDisabled());
        showArabicMessagesOption.setText(Strings.SHOW_ARABIC_MESSAGES.get());
        showArabicMessagesOption.setDisabled(pw.mirivia.core.Game.settings().isChatDisabled());

        // Custom colour texts; the row text for customBackgroundOption is set and then possibly
        // overridden.
        customColorsLabel.setText(Strings.CUSTOM_COLORS.get());
        customBackgroundOption.setText(Strings.CUSTOM_BACKGROUND.get());

        // Same override as in createOptions, applied after the plain text so the gradient edge
        // text wins whenever the flag is set.
        if (pw.mirivia.core.Game.settings().isGradientEdge()) {
            customBackgroundOption.setText(Strings.GRADIENT_EDGE.get());
        }

        customFoodOption.setText(Strings.CUSTOM_FOOD.get());
        gradientCenterOption.setText(Strings.GRADIENT_CENTER.get());
        customWOption.setText(Strings.CUSTOM_W.get());
        customBombsOption.setText(Strings.CUSTOM_BOMBS.get());
        customGridOption.setText(Strings.CUSTOM_GRID.get());
        coordinateGridColorOption.setText(Strings.COORDINATE_GRID.get());
        customBlobBorderOption.setText(Strings.CUSTOM_BLOB_BORDER.get());
        dualSelectedColorOption.setText(Strings.DUAL_SELECTED_CUSTOM_COLOR.get());
        dualTeamColorOption.setText(Strings.DUAL_TEAM_CUSTOM_COLOR.get());
        luchColorOption.setText(Strings.LUCH_CUSTOM_COLOR.get());
        customBallsNameFontColorOption.setText(Strings.CUSTOM_BALLS_NAME_FONT_COLOR.get());
        customBallsMassFontColorOption.setText(Strings.CUSTOM_BALLS_MASS_FONT_COLOR.get());
        customWMassFontColorOption.setText(Strings.CUSTOM_W_MASS_FONT_COLOR.get());
        chCustomColorOption.setText(Strings.CH_CUSTOM_COLOR.get());

        customColorsForButtonsLabel.setText(Strings.CUSTOM_COLORS_FOR_BUTTONS.get());
        button1Option.setText(Strings.BUTTON1.get());
        button2Option.setText(Strings.BUTTON2.get());
        button3Option.setText(Strings.BUTTON3.get());
        button4Option.setText(Strings.BUTTON4.get());
        button5Option.setText(Strings.BUTTON5.get());
        button6Option.setText(Strings.BUTTON6.get());
        button7Option.setText(Strings.BUTTON7.get());
        button8Option.setText(Strings.BUTTON8.get());
        button9Option.setText(Strings.BUTTON9.get());
        button10Option.setText(Strings.BUTTON10.get());
        button11Option.setText(Strings.BUTTON11.get());

        // A swatch is enabled only while its paired check box is checked: unchecking
        // customFoodOption disables customFoodSwatch, and pickFoodColor then does nothing. The
        // button swatches get no disabled state here.
        customBackgroundSwatch.setDisabled(!customBackgroundOption.isChecked());
        customFoodSwatch.setDisabled(!customFoodOption.isChecked());
        gradientCenterSwatch.setDisabled(!gradientCenterOption.isChecked());
        customWSwatch.setDisabled(!customWOption.isChecked());
        customBombsSwatch.setDisabled(!customBombsOption.isChecked());
        customGridSwatch.setDisabled(!customGridOption.isChecked());
        coordinateGridSwatch.setDisabled(!coordinateGridColorOption.isChecked());
        customBlobBorderSwatch.setDisabled(!customBlobBorderOption.isChecked());
        dualSelectedSwatch.setDisabled(!dualSelectedColorOption.isChecked());
        dualTeamSwatch.setDisabled(!dualTeamColorOption.isChecked());
        luchSwatch.setDisabled(!luchColorOption.isChecked());
        nameFontSwatch.setDisabled(!customBallsNameFontColorOption.isChecked());
        massFontSwatch.setDisabled(!customBallsMassFontColorOption.isChecked());
        wMassFontSwatch.setDisabled(!customWMassFontColorOption.isChecked());
        chCustomSwatch.setDisabled(!chCustomColorOption.isChecked());

        // Each swatch tint comes straight from the stored colour, and the CIRCLED_BLOB region is
        // set again with each colour.
        customBackgroundSwatch.setColor(pw.mirivia.core.Game.settings().getCustomBackgroundColor());
        customBackgroundSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        customFoodSwatch.setColor(pw.mirivia.core.Game.settings().getCustomFoodColor());
        customFoodSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        gradientCenterSwatch.setColor(pw.mirivia.core.Game.settings().getGradientCenterColor());
        gradientCenterSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        customWSwatch.setColor(pw.mirivia.core.Game.settings().getCustomWColor());
        customWSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        customBombsSwatch.setColor(pw.mirivia.core.Game.settings().getCustomBombsColor());
        customBombsSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        customGridSwatch.setColor(pw.mirivia.core.Game.settings().getCustomGridColor());
        customGridSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        coordinateGridSwatch.setColor(pw.mirivia.core.Game.settings().getCoordinateGridColor());
        coordinateGridSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        customBlobBorderSwatch.setColor(pw.mirivia.core.Game.settings().getBlobBorderColor());
        customBlobBorderSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        dualSelectedSwatch.setColor(pw.mirivia.core.Game.settings().getDualSelectedColor());
        dualSelectedSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        dualTeamSwatch.setColor(pw.mirivia.core.Game.settings().getDualTeamColor());
        dualTeamSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        luchSwatch.setColor(pw.mirivia.core.Game.settings().getLuchColor());
        luchSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        nameFontSwatch.setColor(pw.mirivia.core.Game.settings().getNameFontColor());
        nameFontSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        massFontSwatch.setColor(pw.mirivia.core.Game.settings().getMassFontColor());
        massFontSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        wMassFontSwatch.setColor(pw.mirivia.core.Game.settings().getWMassFontColor());
        wMassFontSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());

        // Crosshair colour swatch, tinted even on desktop where its group is not placed.
        chCustomSwatch.setColor(pw.mirivia.core.Game.settings().getChColor());
        chCustomSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());

        // blobSwatch11 shows button 1's colour, and so on up to blobSwatch21 for button 11.
        blobSwatch11.setColor(pw.mirivia.core.Game.settings().getButton1Color());
        blobSwatch11.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        blobSwatch12.setColor(pw.mirivia.core.Game.settings().getButton2Color());
        blobSwatch12.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        blobSwatch13.setColor(pw.mirivia.core.Game.settings().getButton3Color());
        blobSwatch13.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        blobSwatch14.setColor(pw.mirivia.core.Game.settings().getButton4Color());
        blobSwatch14.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        blobSwatch15.setColor(pw.mirivia.core.Game.settings().getButton5Color());
        blobSwatch15.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        blobSwatch16.setColor(pw.mirivia.core.Game.settings().getButton6Color());
        blobSwatch16.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        blobSwatch17.setColor(pw.mirivia.core.Game.settings().getButton7Color());
        blobSwatch17.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        blobSwatch18.setColor(pw.mirivia.core.Game.settings().getButton8Color());
        blobSwatch18.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        blobSwatch19.setColor(pw.mirivia.core.Game.settings().getButton9Color());
        blobSwatch19.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        blobSwatch20.setColor(pw.mirivia.core.Game.settings().getButton10Color());
        blobSwatch20.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        blobSwatch21.setColor(pw.mirivia.core.Game.settings().getButton11Color());
        blobSwatch21.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());

        // Remaining check box texts, including rows that only some platforms place.
        showBlobBordersOption.setText(Strings.SHOW_BLOB_BORDERS.get());
        stickersPermanentOption.setText(Strings.STICKERS_PERMANENT.get());
        downloadSkinsOption.setText(Strings.DOWNLOAD_SKINS.get());
        downloadStickersOption.setText(Strings.DOWNLOAD_STICKERS.get());
        disableGridOption.setText(Strings.DISABLE_GRID.get());
        disableChatOption.setText(Strings.DISABLE_CHAT.get());
        stopOnReleaseOption.setText(Strings.STOP_ON_RELEASE.get());
        smallInterfaceOption.setText(Strings.SMALL_INTERFACE.get());
        roundFoodOption.setText(Strings.ROUND_FOOD.get());
        foodAnimationOption.setText(Strings.FOOD_ANIMATION.get());
        foodRotationOption.setText(Strings.FOOD_ROTATION.get());
        bombRotationOption.setText(Strings.BOMB_ROTATION.get());
        smoothBlobsOption.setText(Strings.SMOOTH_BLOBS_DISAPPEARANCE.get());
        twoFingersZoomOption.setText(Strings.TWO_FINGERS_ZOOM.get());

        showInvisibleNicksOption.setText(Strings.SHOW_INVISIBLE_NICKS.get());
        dontShowMineOption.setText(Strings.DONT_SHOW_MINE.get());
        showAnimatedSkinsOption.setText(Strings.SHOW_ANIMATED_SKINS.get());
        disableRotatingSkinsOption.setText(Strings.DISABLE_ROTATING_SKINS.get());
        disableTransparentSkinsOption.setText(Strings.DISABLE_TRANSPARENT_SKINS.get());

        msaaOption.setText(Strings.MSAA.get());
        verticalSyncOption.setText(Strings.VERTICAL_SYNC.get());
        plusOneFixOption.setText(Strings.PLUS_ONE_FIX.get());
        mipmapFilterOption.setText(Strings.MIPMAP_FILTER.get());
        azertyFixOption.setText(Strings.AZERTY_FIX.get());

        fullscreenOption.setText(Strings.FULLSCREEN.get());
        windowedModeOption.setText(Strings.WiNDOWED_MODE.get());
        windowedFullscreenOption.setText(Strings.WINDOWED_FULLSCREEN.get());
        // Resets the size first, so the Russian check below decides alone whether the row ends at
        // 30 or 40.
        windowedFullscreenOption.setFontSize(40f);

        // Same rule as in createOptions: Russian text is drawn at 30 points in this row.
        if (pw.mirivia.core.Game.settings().getLanguage() == Language.RU) {
            windowedFullscreenOption.setFontSize(30f);
        }

        nightModeOption.setText(Strings.NIGHT_MODE.get());
        // The back button's caption follows the language; the header is not updated here but in
        // the language methods.
        backButton.setText(Strings.BACK.get());

        // Visibility is reapplied on every refresh, so a change in isPlusOneFixAvailable shows
        // within one frame.
        if (pw.mirivia.core.Game.settings().isPlusOneFixAvailable()) {
            plusOneFixOption.setVisible(true);
        } else {
            plusOneFixOption.setVisible(false);
        }

        // Ties the row's visibility to isShowInfection, matching what toFront sets when placing
        // it.
        if (pw.mirivia.core.Game.settings().isShowInfection()) {
            dontShowMineOption.setVisible(true);
        } else {
            dontShowMineOption.setVisible(false);
        }
    }

    /**
     * Switches to English. The setting is written first, so Strings.get and the rebuilt screens
     * see the new language. The default font set is loaded before screens rebuild, the header is
     * updated here because refreshOptions never touches it, and refreshOptions finally relabels
     * every row in this window.
     */
    protected final void selectEnglish() {
        pw.mirivia.core.Game.settings().setLanguage(Language.EN);
        Fonts.loadDefault();
        TextureAsset.LOGO.load();
        header.setText(Strings.SETTINGS.get());
        pw.mirivia.core.Game.screens().rebuild();
        pw.mirivia.core.Game.screens().relayout();
        refreshOptions();
    }

    /**
     * Same sequence as selectEnglish, with French and the default font set.
     */
    protected final void selectFrench() {
        pw.mirivia.core.Game.settings().setLanguage(Language.FR);
        Fonts.loadDefault();
        header.setText(Strings.SETTINGS.get());
        TextureAsset.LOGO.load();
        pw.mirivia.core.Game.screens().rebuild();
        pw.mirivia.core.Game.screens().relayout();
        refreshOptions();
    }

    /**
     * Same sequence with Russian; refreshOptions then drops windowedFullscreenOption to 30 points.
     */
    protected final void selectRussian() {
        pw.mirivia.core.Game.settings().setLanguage(Language.RU);
        Fonts.loadDefault();
        header.setText(Strings.SETTINGS.get());
        TextureAsset.LOGO.load();
        pw.mirivia.core.Game.screens().rebuild();
        pw.mirivia.core.Game.screens().relayout();
        refreshOptions();
    }

    /**
     * Same sequence with Dutch and the default font set.
     */
    protected final void selectDutch() {
        pw.mirivia.core.Game.settings().setLanguage(Language.NL);
        Fonts.loadDefault();
        header.setText(Strings.SETTINGS.get());
        TextureAsset.LOGO.load();
        pw.mirivia.core.Game.screens().rebuild();
        pw.mirivia.core.Game.screens().relayout();
        refreshOptions();
    }

    /**
     * Chinese loads the extended font set instead of the default one; the rest of the sequence
     * matches the other language methods.
     */
    protected final void selectChinese() {
        pw.mirivia.core.Game.settings().setLanguage(Language.CN);
        Fonts.loadExtended();
        header.setText(Strings.SETTINGS.get());
        TextureAsset.LOGO.load();
        pw.mirivia.core.Game.screens().rebuild();
        pw.mirivia.core.Game.screens().relayout();
        refreshOptions();
    }

    /**
     * Arabic also loads the extended font set before the screens are rebuilt.
     */
    protected final void selectArabic() {
        pw.mirivia.core.Game.settings().setLanguage(Language.AR);
        Fonts.loadExtended();
        header.setText(Strings.SETTINGS.get());
        TextureAsset.LOGO.load();
        pw.mirivia.core.Game.screens().rebuild();
        pw.mirivia.core.Game.screens().relayout();
        refreshOptions();
    }

    /**
     * Top and bottom are flipped independently; neither toggle clears the other.
     */
    protected final void toggleChatTop() {
        pw.mirivia.core.Game.settings().setChatTop(!pw.mirivia.core.Game.settings().isChatTop());
        refreshOptions();
    }

    /**
     * Flips only the bottom flag; the top flag is left as it was.
     */
    protected final void toggleChatBottom() {
        pw.mirivia.core.Game.settings().setChatBottom(!pw.mirivia.core.Game.settings().isChatBottom());
        refreshOptions();
    }

    /**
     * Keeps interactive chat and player-enter messages from both being on: after the flip, if both
     * are true, the other one is cleared. Turning interactive on while enters is on leaves
     * interactive true and enters false; turning it off leaves enters untouched.
     */
    protected final void toggleInteractiveChat() {
        pw.mirivia.core.Game.settings().setInteractiveChat(!pw.mirivia.core.Game.settings().isInteractiveChat());

        if (pw.mirivia.core.Game.settings().isInteractiveChat()
                && pw.mirivia.core.Game.settings().isShowPlayerEnters()) {
            pw.mirivia.core.Game.settings().setShowPlayerEnters(false);
        }

        refreshOptions();
    }

    /**
     * Mirror of toggleInteractiveChat: the newly flipped setting wins, and interactive chat is
     * cleared when both end up true.
     */
    protected final void toggleShowPlayerEnters() {
        pw.mirivia.core.Game.settings().setShowPlayerEnters(!pw.mirivia.core.Game.settings().isShowPlayerEnters());

        if (pw.mirivia.core.Game.settings().isInteractiveChat()
                && pw.mirivia.core.Game.settings().isShowPlayerEnters()) {
            pw.mirivia.core.Game.settings().setInteractiveChat(false);
        }

        refreshOptions();
    }

    /**
     * English and French message filters are kept exclusive the same way: turning English on while
     * French is on clears French.
     */
    protected final void toggleShowEnglishMessages() {
        pw.mirivia.core.Game.settings()
                .setShowEnglishMessages(!pw.mirivia.core.Game.settings().isShowEnglishMessages());

        if (pw.mirivia.core.Game.settings().isShowEnglishMessages()
                && pw.mirivia.core.Game.settings().isShowFrenchMessages()) {
            pw.mirivia.core.Game.settings().setShowFrenchMessages(false);
        }

        refreshOptions();
    }

    /**
     * Mirror of the English toggle: turning French on while English is on clears English; turning
     * French off changes nothing else.
     */
    protected final void toggleShowFrenchMessages() {
        pw.mirivia.core.Game.settings()
                .setShowFrenchMessages(!pw.mirivia.core.Game.settings().isShowFrenchMessages());

        if (pw.mirivia.core.Game.settings().isShowEnglishMessages()
                && pw.mirivia.core.Game.settings().isShowFrenchMessages()) {
            pw.mirivia.core.Game.settings().setShowEnglishMessages(false);
        }

        refreshOptions();
    }

    /**
     * Like most toggles below, this reads the setting, writes its negation and refreshes; calling
     * it twice restores the original value.
     */
    protected final void toggleCustomColors() {
        pw.mirivia.core.Game.settings().setCustomColors(!pw.mirivia.core.Game.settings().isCustomColors());
        refreshOptions();
    }

    protected final void toggleCustomBackground() {
        pw.mirivia.core.Game.settings().setCustomBackground(!pw.mirivia.core.Game.settings().isCustomBackground());
        refreshOptions();
    }

    protected final void toggleCustomInterface() {
        pw.mirivia.core.Game.settings().setCustomInterface(!pw.mirivia.core.Game.settings().isCustomInterface());
        refreshOptions();
    }

    /**
     * Flips the info line flag only; the top and bottom radios have their own toggles below.
     */
    protected final void toggleInfoLine() {
        pw.mirivia.core.Game.settings().setInfoLine(!pw.mirivia.core.Game.settings().isInfoLine());
        refreshOptions();
    }

    protected final void toggleBackgroundType() {
        pw.mirivia.core.Game.settings().setBackgroundType(!pw.mirivia.core.Game.settings().isBackgroundType());
        refreshOptions();
    }

    protected final void toggleSkinCaching() {
        pw.mirivia.core.Game.settings().setSkinCaching(!pw.mirivia.core.Game.settings().isSkinCaching());
        refreshOptions();
    }

    protected final void toggleChatSettings() {
        pw.mirivia.core.Game.settings().setChatSettings(!pw.mirivia.core.Game.settings().isChatSettings());
        refreshOptions();
    }

    /**
     * Refreshes this window first, then asks the connection screen's HUD to update its layout if a
     * connection screen exists; with none, only the setting and this window change.
     */
    protected final void toggleMouseSettings() {
        pw.mirivia.core.Game.settings().setMouseSettings(!pw.mirivia.core.Game.settings().isMouseSettings());
        refreshOptions();

        final ConnectionScreen connectionScreen;

        if ((connectionScreen = pw.mirivia.core.Game.screens().getConnectionScreen()) != null) {
            connectionScreen.getHud().updateLayout();
        }
    }

    /**
     * Flips the chat-disabled setting and rebuilds the HUD of any
     * active connection screen.
     */
    protected final void toggleDisableChat() {
        // The flag is written first, so both the HUD rebuild and refreshOptions, which greys the
        // chat rows, read the new value.
        pw.mirivia.core.Game.settings().setChatDisabled(!pw.mirivia.core.Game.settings().isChatDisabled());

        final ConnectionScreen connectionScreen;

        // With no connection screen, only the setting and this window change.
        if ((connectionScreen = pw.mirivia.core.Game.screens().getConnectionScreen()) != null) {
            connectionScreen.getHud().rebuild();
        }

        refreshOptions();
    }

    /**
     * Follows the same steps as toggleDisableChat: write, rebuild the HUD if a connection screen
     * exists, then refresh.
     */
    protected final void toggleBetaTest() {
        pw.mirivia.core.Game.settings().setBetaTest(!pw.mirivia.core.Game.settings().isBetaTest());

        final ConnectionScreen connectionScreen;

        if ((connectionScreen = pw.mirivia.core.Game.screens().getConnectionScreen()) != null) {
            connectionScreen.getHud().rebuild();
        }

        refreshOptions();
    }

    /**
     * Flips one boolean; the window mode rows shown in the table use applyWindowMode's string keys
     * rather than this flag.
     */
    protected final void toggleWindowMode() {
        pw.mirivia.core.Game.settings().setWindowMode(!pw.mirivia.core.Game.settings().isWindowMode());
        refreshOptions();
    }

    protected final void toggleAccountSettings() {
        pw.mirivia.core.Game.settings().setAccountSettings(!pw.mirivia.core.Game.settings().isAccountSettings());
        refreshOptions();
    }

    protected final void toggleConnectionSettings() {
        pw.mirivia.core.Game.settings()
                .setConnectionSettings(!pw.mirivia.core.Game.settings().isConnectionSettings());
        refreshOptions();
    }

    protected final void toggleCrosshairSettings() {
        pw.mirivia.core.Game.settings()
                .setCrosshairSettings(!pw.mirivia.core.Game.settings().isCrosshairSettings());
        refreshOptions();
    }

    protected final void toggleChatLocation() {
        pw.mirivia.core.Game.settings().setChatLocation(!pw.mirivia.core.Game.settings().isChatLocation());
        refreshOptions();
    }

    protected final void toggleControlType() {
        pw.mirivia.core.Game.settings().setControlType(!pw.mirivia.core.Game.settings().isControlType());
        refreshOptions();
    }

    protected final void toggleSplitButtonPos() {
        pw.mirivia.core.Game.settings().setSplitButtonPos(!pw.mirivia.core.Game.settings().isSplitButtonPos());
        refreshOptions();
    }

    /**
     * Each control flag is flipped on its own; these methods do not clear the other control
     * radios.
     */
    protected final void toggleTouchMovement() {
        pw.mirivia.core.Game.settings().setTouchMovement(!pw.mirivia.core.Game.settings().isTouchMovement());
        refreshOptions();
    }

    protected final void toggleJoystick() {
        pw.mirivia.core.Game.settings().setJoystick(!pw.mirivia.core.Game.settings().isJoystick());
        refreshOptions();
    }

    protected final void toggleGamepad() {
        pw.mirivia.core.Game.settings().setGamepad(!pw.mirivia.core.Game.settings().isGamepad());
        refreshOptions();
    }

    protected final void toggleFixedJoystick() {
        pw.mirivia.core.Game.settings().setFixedJoystick(!pw.mirivia.core.Game.settings().isFixedJoystick());
        refreshOptions();
    }

    protected final void toggleFastInput() {
        pw.mirivia.core.Game.settings().setFastInput(!pw.mirivia.core.Game.settings().isFastInput());
        refreshOptions();
    }

    protected final void toggleFastOverlayInput() {
        pw.mirivia.core.Game.settings()
                .setFastOverlayInput(!pw.mirivia.core.Game.settings().isFastOverlayInput());
        refreshOptions();
    }

    protected final void toggleOldInput() {
        pw.mirivia.core.Game.settings().setOldInput(!pw.mirivia.core.Game.settings().isOldInput());
        refreshOptions();
    }

    protected final void toggleWButtonPos() {
        pw.mirivia.core.Game.settings().setWButtonPos(!pw.mirivia.core.Game.settings().isWButtonPos());
        refreshOptions();
    }

    /**
     * Left and right are flipped independently, so both sides can end up set at once.
     */
    protected final void toggleWButtonLeft() {
        pw.mirivia.core.Game.settings().setWButtonLeft(!pw.mirivia.core.Game.settings().isWButtonLeft());
        refreshOptions();
    }

    protected final void toggleWButtonRight() {
        pw.mirivia.core.Game.settings().setWButtonRight(!pw.mirivia.core.Game.settings().isWButtonRight());
        refreshOptions();
    }

    /**
     * Split position sides are flipped independently, like the W button sides.
     */
    protected final void toggleSplitLeft() {
        pw.mirivia.core.Game.settings().setSplitLeft(!pw.mirivia.core.Game.settings().isSplitLeft());
        refreshOptions();
    }

    protected final void toggleSplitRight() {
        pw.mirivia.core.Game.settings().setSplitRight(!pw.mirivia.core.Game.settings().isSplitRight());
        refreshOptions();
    }

    /**
     * Top and bottom info positions are flipped independently; neither clears the other.
     */
    protected final void toggleInfoTop() {
        pw.mirivia.core.Game.settings().setInfoTop(!pw.mirivia.core.Game.settings().isInfoTop());
        refreshOptions();
    }

    protected final void toggleInfoBottom() {
        pw.mirivia.core.Game.settings().setInfoBottom(!pw.mirivia.core.Game.settings().isInfoBottom());
        refreshOptions();
    }

    /**
     * Solid and gradient backgrounds are flipped independently, without clearing each other.
     */
    protected final void toggleSolidBackground() {
        pw.mirivia.core.Game.settings().setSolidBackground(!pw.mirivia.core.Game.settings().isSolidBackground());
        refreshOptions();
    }

    protected final void toggleGradientBackground() {
        pw.mirivia.core.Game.settings()
                .setGradientBackground(!pw.mirivia.core.Game.settings().isGradientBackground());
        refreshOptions();
    }

    /**
     * The three graphics toggles only flip their settings and refresh; they make no display call
     * of their own.
     */
    protected final void toggleMsaa() {
        pw.mirivia.core.Game.settings().setMsaa(!pw.mirivia.core.Game.settings().isMsaa());
        refreshOptions();
    }

    protected final void toggleVerticalSync() {
        pw.mirivia.core.Game.settings().setVerticalSync(!pw.mirivia.core.Game.settings().isVerticalSync());
        refreshOptions();
    }

    protected final void toggleMipmapFilter() {
        pw.mirivia.core.Game.settings().setMipmapFilter(!pw.mirivia.core.Game.settings().isMipmapFilter());
        refreshOptions();
    }

    protected final void toggleAzertyFix() {
        pw.mirivia.core.Game.settings().setAzertyFix(!pw.mirivia.core.Game.settings().isAzertyFix());
        refreshOptions();
    }

    /**
     * Flips the fullscreen setting only; applyWindowMode is the method that calls DisplayHelper.
     */
    protected final void toggleFullscreen() {
        pw.mirivia.core.Game.settings().setFullscreen(!pw.mirivia.core.Game.settings().isFullscreen());
        refreshOptions();
    }

    protected final void toggleWindowedMode() {
        pw.mirivia.core.Game.settings().setWindowedMode(!pw.mirivia.core.Game.settings().isWindowedMode());
        refreshOptions();
    }

    protected final void toggleWindowedFullscreen() {
        pw.mirivia.core.Game.settings()
                .setWindowedFullscreen(!pw.mirivia.core.Game.settings().isWindowedFullscreen());
        refreshOptions();
    }

    /**
     * Colour-row toggles flip their setting; refreshOptions then enables or disables the paired
     * swatch from the option's checked state.
     */
    protected final void toggleCustomBackgroundOption() {
        pw.mirivia.core.Game.settings()
                .setCustomBackgroundOption(!pw.mirivia.core.Game.settings().isCustomBackgroundOption());
        refreshOptions();
    }

    protected final void toggleCustomFood() {
        pw.mirivia.core.Game.settings().setCustomFood(!pw.mirivia.core.Game.settings().isCustomFood());
        refreshOptions();
    }

    protected final void toggleCustomW() {
        pw.mirivia.core.Game.settings().setCustomW(!pw.mirivia.core.Game.settings().isCustomW());
        refreshOptions();
    }

    /**
     * Opens the colour picker only while the swatch is enabled, so a click on a swatch whose check
     * box is off does nothing. The runnable receives this window, and true is passed as the
     * picker's second argument, the same for every pick method.
     */
    protected final void pickBackgroundColor() {
        if (!customBackgroundSwatch.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickBackgroundColorRunnable(this), true);
        }
    }

    /**
     * Same guard and call as pickBackgroundColor, for the gradient centre colour.
     */
    protected final void pickGradientCenterColor() {
        if (!gradientCenterSwatch.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickGradientCenterColorRunnable(this), true);
        }
    }

    protected final void pickFoodColor() {
        if (!customFoodSwatch.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickFoodColorRunnable(this), true);
        }
    }

    protected final void pickWColor() {
        if (!customWSwatch.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickWColorRunnable(this), true);
        }
    }

    protected final void pickBombColor() {
        if (!customBombsSwatch.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickBombColorRunnable(this), true);
        }
    }

    protected final void pickGridColor() {
        if (!customGridSwatch.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickGridColorRunnable(this), true);
        }
    }

    /**
     * Each pick method checks its own swatch and passes its own runnable; all call showColorPicker
     * with true.
     */
    protected final void pickCoordinateGridColor() {
        if (!coordinateGridSwatch.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickCoordinateGridColorRunnable(this), true);
        }
    }

    protected final void pickBlobBorderColor() {
        if (!customBlobBorderSwatch.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickBlobBorderColorRunnable(this), true);
        }
    }

    protected final void pickDualSelectedColor() {
        if (!dualSelectedSwatch.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickDualSelectedColorRunnable(this), true);
        }
    }

    protected final void pickDualTeamColor() {
        if (!dualTeamSwatch.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickDualTeamColorRunnable(this), true);
        }
    }

    protected final void pickLuchColor() {
        if (!luchSwatch.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickLuchColorRunnable(this), true);
        }
    }

    protected final void pickNameFontColor() {
        if (!nameFontSwatch.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickNameFontColorRunnable(this), true);
        }
    }

    protected final void pickMassFontColor() {
        if (!massFontSwatch.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickMassFontColorRunnable(this), true);
        }
    }

    protected final void pickWMassFontColor() {
        if (!wMassFontSwatch.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickWMassFontColorRunnable(this), true);
        }
    }

    /**
     * The crosshair swatch follows the same guard; on desktop its group is not placed, so it
     * cannot be clicked there.
     */
    protected final void pickChColor() {
        if (!chCustomSwatch.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickChColorRunnable(this), true);
        }
    }

    /**
     * Button swatches use the same guard, but refreshOptions never sets their disabled state.
     */
    protected final void pickSwatch11Color() {
        if (!blobSwatch11.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickSwatch11ColorRunnable(this), true);
        }
    }

    protected final void pickSwatch12Color() {
        if (!blobSwatch12.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickSwatch12ColorRunnable(this), true);
        }
    }

    protected final void pickSwatch13Color() {
        if (!blobSwatch13.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickSwatch13ColorRunnable(this), true);
        }
    }

    protected final void pickSwatch14Color() {
        if (!blobSwatch14.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickSwatch14ColorRunnable(this), true);
        }
    }

    protected final void pickSwatch15Color() {
        if (!blobSwatch15.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickSwatch15ColorRunnable(this), true);
        }
    }

    protected final void pickSwatch16Color() {
        if (!blobSwatch16.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickSwatch16ColorRunnable(this), true);
        }
    }

    protected final void pickSwatch17Color() {
        if (!blobSwatch17.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickSwatch17ColorRunnable(this), true);
        }
    }

    protected final void pickSwatch18Color() {
        if (!blobSwatch18.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickSwatch18ColorRunnable(this), true);
        }
    }

    protected final void pickSwatch19Color() {
        if (!blobSwatch19.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickSwatch19ColorRunnable(this), true);
        }
    }

    protected final void pickSwatch20Color() {
        if (!blobSwatch20.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickSwatch20ColorRunnable(this), true);
        }
    }

    protected final void pickSwatch21Color() {
        if (!blobSwatch21.isDisabled()) {
            pw.mirivia.core.Game.ui().showColorPicker(new PickSwatch21ColorRunnable(this), true);
        }
    }

    /**
     * Writes three chat flags together, then rebuilds the HUD of an existing connection screen
     * before refreshing this window. Unlike the toggles, it stores the given values as they are
     * and does not apply the interactive-chat and player-enters exclusion.
     */
    protected final void applyChatStatus(final boolean interactiveChatStatus, final boolean showPlayerEntersStatus,
            final boolean showRussianMessages) {
        pw.mirivia.core.Game.settings().setInteractiveChatStatus(interactiveChatStatus);
        pw.mirivia.core.Game.settings().setShowPlayerEntersStatus(showPlayerEntersStatus);
        pw.mirivia.core.Game.settings().setShowRussianMessages(showRussianMessages);

        final ConnectionScreen connectionScreen;

        if ((connectionScreen = pw.mirivia.core.Game.screens().getConnectionScreen()) != null) {
            connectionScreen.getHud().rebuild();
        }

        refreshOptions();
    }

    /**
     * Flips the rotating skins flag and refreshes.
     */
    protected final void toggleRotatingSkins() {
        pw.mirivia.core.Game.settings().setRotatingSkins(!pw.mirivia.core.Game.settings().isRotatingSkins());
        refreshOptions();
    }

    /**
     * Writes the two given values directly rather than flipping them, then refreshes.
     */
    protected final void applySkinFilters(final boolean disableRotatingSkins,
            final boolean disableTransparentSkins) {
        pw.mirivia.core.Game.settings().setDisableTransparentSkins(disableTransparentSkins);
        pw.mirivia.core.Game.settings().setDisableRotatingSkins(disableRotatingSkins);
        refreshOptions();
    }

    protected final void toggleTransparentSkins() {
        pw.mirivia.core.Game.settings()
                .setTransparentSkins(!pw.mirivia.core.Game.settings().isTransparentSkins());
        refreshOptions();
    }

    /**
     * Stores the given path as it is, with no check on its content, then refreshes.
     */
    protected final void applyPath(final String path) {
        pw.mirivia.core.Game.settings().setPath(path);
        refreshOptions();
    }

    protected final void applyAlternatePath(final String path) {
        pw.mirivia.core.Game.settings().setAlternatePath(path);
        refreshOptions();
    }

    /**
     * Stores the given value rather than flipping it, like the other apply methods.
     */
    protected final void applyPrimaryOption(final boolean value) {
        pw.mirivia.core.Game.settings().setPrimaryOption(value);
        refreshOptions();
    }

    protected final void applySecondaryOption(final boolean value) {
        pw.mirivia.core.Game.settings().setSecondaryOption(value);
        refreshOptions();
    }

    /**
     * Refreshes this window first, then asks the HUD to update its style if a connection screen
     * exists.
     */
    protected final void applyHudOption(final boolean value) {
        pw.mirivia.core.Game.settings().setHudOption(value);
        refreshOptions();

        final ConnectionScreen connectionScreen;

        if ((connectionScreen = pw.mirivia.core.Game.screens().getConnectionScreen()) != null) {
            connectionScreen.getHud().updateStyle();
        }
    }

    // Switches the display by key: "w", "wfs" or "fs".
    protected final void applyWindowMode(final String value) {
        // The three keys are checked one after another with no else, but at most one can match;
        // any other string leaves settings and display untouched yet still refreshes. A null value
        // throws NullPointerException, since equals is called on it.
        if (value.equals("w")) {
            pw.mirivia.core.Game.settings().setFullscreenEnabled(false);
            pw.mirivia.core.Game.settings().setBorderless(false);

            pw.mirivia.core.Game.display();
            DisplayHelper.applyWindowed();
        }

        // "wfs" sets both the fullscreen and the borderless flags to true and, like "w", calls
        // applyWindowed.
        if (value.equals("wfs")) {
            pw.mirivia.core.Game.settings().setFullscreenEnabled(true);
            pw.mirivia.core.Game.settings().setBorderless(true);

            pw.mirivia.core.Game.display();
            DisplayHelper.applyWindowed();
        }

        // "fs" clears borderless and enables fullscreen, then calls applyFullscreen.
        if (value.equals("fs")) {
            pw.mirivia.core.Game.settings().setBorderless(false);
            pw.mirivia.core.Game.settings().setFullscreenEnabled(true);

            pw.mirivia.core.Game.display();
            DisplayHelper.applyFullscreen();
        }

        refreshOptions();
    }

    /**
     * Stores the chosen CacheMode as given; the three cache radios show which mode is checked.
     */
    protected final void applyCacheMode(final CacheMode cacheMode) {
        pw.mirivia.core.Game.settings().setCacheMode(cacheMode);
        refreshOptions();
    }

    /**
     * The flag toggles below flip a separate flag setting for each option and refresh.
     */
    protected final void toggleMsaaFlag() {
        pw.mirivia.core.Game.settings().setMsaaFlag(!pw.mirivia.core.Game.settings().isMsaaFlag());
        refreshOptions();
    }

    protected final void toggleVerticalSyncFlag() {
        pw.mirivia.core.Game.settings()
                .setVerticalSyncFlag(!pw.mirivia.core.Game.settings().isVerticalSyncFlag());
        refreshOptions();
    }

    protected final void toggleMipmapFilterFlag() {
        pw.mirivia.core.Game.settings()
                .setMipmapFilterFlag(!pw.mirivia.core.Game.settings().isMipmapFilterFlag());
        refreshOptions();
    }

    protected final void toggleShowInfectionFlag() {
        pw.mirivia.core.Game.settings()
                .setShowInfectionFlag(!pw.mirivia.core.Game.settings().isShowInfectionFlag());
        refreshOptions();
    }

    protected final void toggleFastLoginFlag() {
        pw.mirivia.core.Game.settings().setFastLoginFlag(!pw.mirivia.core.Game.settings().isFastLoginFlag());
        refreshOptions();
    }

    protected final void toggleViewOfflineServersFlag() {
        pw.mirivia.core.Game.settings()
                .setViewOfflineServersFlag(!pw.mirivia.core.Game.settings().isViewOfflineServersFlag());
        refreshOptions();
    }

    protected final void toggleAzertyFixFlag() {
        pw.mirivia.core.Game.settings().setAzertyFixFlag(!pw.mirivia.core.Game.settings().isAzertyFixFlag());
        refreshOptions();
    }

    protected final void togglePlusOneFixFlag() {
        pw.mirivia.core.Game.settings().setPlusOneFixFlag(!pw.mirivia.core.Game.settings().isPlusOneFixFlag());
        refreshOptions();
    }

    /**
     * Flips the mine flag; the row showing it is visible only while isShowInfection is true.
     */
    protected final void toggleDontShowMine() {
        pw.mirivia.core.Game.settings().setDontShowMine(!pw.mirivia.core.Game.settings().isDontShowMine());
        refreshOptions();
    }

    /**
     * Turning infection display off also turns fast login off; turning it on leaves fast login as
     * it was. Because refreshOptions ties dontShowMineOption's visibility to isShowInfection, that
     * row hides in the same call.
     */
    protected final void toggleShowInfection() {
        pw.mirivia.core.Game.settings().setShowInfection(!pw.mirivia.core.Game.settings().isShowInfection());

        if (!pw.mirivia.core.Game.settings().isShowInfection()) {
            pw.mirivia.core.Game.settings().setFastLogin(false);
        }

        refreshOptions();
    }

    /**
     * Flips fast login alone; toggleShowInfection is the one method here that forces it off.
     */
    protected final void toggleFastLogin() {
        pw.mirivia.core.Game.settings().setFastLogin(!pw.mirivia.core.Game.settings().isFastLogin());
        refreshOptions();
    }

    protected final void toggleViewOfflineServers() {
        pw.mirivia.core.Game.settings()
                .setViewOfflineServers(!pw.mirivia.core.Game.settings().isViewOfflineServers());
        refreshOptions();
    }

    /**
     * Flips one flag and refreshes, like the simple toggles above.
     */
    protected final void toggleDisableAnything() {
        pw.mirivia.core.Game.settings().setDisableAnything(!pw.mirivia.core.Game.settings().isDisableAnything());
        refreshOptions();
    }

    protected final void toggleSplitByMouse() {
        pw.mirivia.core.Game.settings().setSplitByMouse(!pw.mirivia.core.Game.settings().isSplitByMouse());
        refreshOptions();
    }

    protected final void toggleFeedByMouse() {
        pw.mirivia.core.Game.settings().setFeedByMouse(!pw.mirivia.core.Game.settings().isFeedByMouse());
        refreshOptions();
    }

    protected final void toggleLevelsClickable() {
        pw.mirivia.core.Game.settings().setLevelsClickable(!pw.mirivia.core.Game.settings().isLevelsClickable());
        refreshOptions();
    }

    /**
     * Unlike most toggles, this rebuilds all screens before refreshing this window.
     */
    protected final void toggleCoordinateGrid() {
        pw.mirivia.core.Game.settings().setCoordinateGrid(!pw.mirivia.core.Game.settings().isCoordinateGrid());
        pw.mirivia.core.Game.screens().rebuild();
        refreshOptions();
    }

    protected final void toggleChTypes() {
        pw.mirivia.core.Game.settings().setChTypes(!pw.mirivia.core.Game.settings().isChTypes());
        refreshOptions();
    }

    /**
     * Calls DisplayHelper.refresh after writing the size flag, then refreshes this window.
     */
    protected final void toggleChSize() {
        pw.mirivia.core.Game.settings().setChSize(!pw.mirivia.core.Game.settings().isChSize());
        pw.mirivia.core.Game.display();
        DisplayHelper.refresh();
        refreshOptions();
    }

    // The display and misc option rows have no window method of their own: their toggles flip the setting.
    final void toggleDisplayOptionOne() { pw.mirivia.core.Game.settings().setDisplayOptionOne(!pw.mirivia.core.Game.settings().isDisplayOptionOne()); refreshOptions(); }
    /**
     * The remaining display and misc toggles repeat the same single-line flip-and-refresh pattern.
     */
    final void toggleDisplayOptionTwo() { pw.mirivia.core.Game.settings().setDisplayOptionTwo(!pw.mirivia.core.Game.settings().isDisplayOptionTwo()); refreshOptions(); }
    final void toggleDisplayOptionThree() { pw.mirivia.core.Game.settings().setDisplayOptionThree(!pw.mirivia.core.Game.settings().isDisplayOptionThree()); refreshOptions(); }
    final void toggleDisplayOptionFour() { pw.mirivia.core.Game.settings().setDisplayOptionFour(!pw.mirivia.core.Game.settings().isDisplayOptionFour()); refreshOptions(); }
    final void toggleDisplayOptionFive() { pw.mirivia.core.Game.settings().setDisplayOptionFive(!pw.mirivia.core.Game.settings().isDisplayOptionFive()); refreshOptions(); }
    final void toggleDisplayOptionSix() { pw.mirivia.core.Game.settings().setDisplayOptionSix(!pw.mirivia.core.Game.settings().isDisplayOptionSix()); refreshOptions(); }
    final void toggleDisplayOptionSeven() { pw.mirivia.core.Game.settings().setDisplayOptionSeven(!pw.mirivia.core.Game.settings().isDisplayOptionSeven()); refreshOptions(); }
    final void toggleDisplayOptionEight() { pw.mirivia.core.Game.settings().setDisplayOptionEight(!pw.mirivia.core.Game.settings().isDisplayOptionEight()); refreshOptions(); }
    final void toggleDisplayOptionNine() { pw.mirivia.core.Game.settings().setDisplayOptionNine(!pw.mirivia.core.Game.settings().isDisplayOptionNine()); refreshOptions(); }
    final void toggleMiscOptionOne() { pw.mirivia.core.Game.settings().setMiscOptionOne(!pw.mirivia.core.Game.settings().isMiscOptionOne()); refreshOptions(); }
    final void toggleMiscOptionTwo() { pw.mirivia.core.Game.settings().setMiscOptionTwo(!pw.mirivia.core.Game.settings().isMiscOptionTwo()); refreshOptions(); }

    @Override
    public final boolean remove() {
        // When no game is running, the screen stack is shown again as the window goes away; during
        // a game nothing is shown.
        if (!pw.mirivia.core.Game.screens().isInGame()) {
            pw.mirivia.core.Game.screens().show();
        }

        // Clears keyboard focus so no actor keeps it after the window leaves the stage.
        pw.mirivia.core.Game.ui().getStage().setKeyboardFocus(null);

        // Actor.remove returns false when there is no parent; the two steps above still run in
        // that case.
        return super.remove();
    }

    @Override
    public final void act(final float delta) {
        // Children act first; then the frame is laid out again from the camera every frame, so a
        // resize or camera move is followed without a rebuild. These positions repeat the ones in
        // toFront and must be kept in step with them.
        super.act(delta);

        // Reapplies the backdrop's 100-pixel overhang for the current viewport size.
        this.glow.setPosition(-100f, -100f);
        this.glow.setSize(camera.viewportWidth + 200f, camera.viewportHeight + 200f);

        this.header.setPosition(
                camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2,
                camera.viewportHeight - TextureAsset.WINDOW1.getRegion().getRegionHeight() - 20f);

        this.footerWindow.setPosition(
                camera.position.x - TextureAsset.WINDOW3.getRegion().getRegionWidth() / 2, 20f);

        // Placed after the footer so footerWindow.getY(Align.top) reads this frame's footer
        // position; its height then uses the header moved just above.
        this.bodyWindow.setPosition(
                camera.position.x - TextureAsset.WINDOW2.getRegion().getRegionWidth() / 2,
                footerWindow.getY(Align.top));

        this.bodyWindow.setHeight(header.getY() - bodyWindow.getY());

        // Runs every frame, so setting changes made outside this window show here within one
        // frame; it must keep to setting values and never add actors.
        refreshOptions();

        // Same bounds as in toFront: x from camera x - 260, 549 wide, y 160, height viewportHeight
        // - 251.
        scrollPane.setBounds(camera.position.x - 260, 160f, 549f, camera.viewportHeight - 251f);

        // Centred on the camera x and 30 above the footer's bottom, matching createOptions.
        this.backButton.setPosition(
                camera.position.x - TextureAsset.AVERAGE_BLUE_BUTTON.getRegion().getRegionWidth() / 2,
                footerWindow.getY() + 30f);
    }

    /**
     * Returns the pane made by the latest toFront call; a later toFront replaces it with a new
     * pane, so a reference kept from before then points at a pane that is no longer a child of
     * this window.
     */
    public final ScrollPane getScrollPane() {
        return scrollPane;
    }
}
