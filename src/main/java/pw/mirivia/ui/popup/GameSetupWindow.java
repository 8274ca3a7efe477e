/*
 * Builds and runs a timed game-setup vote popup with scene2d: a black-tinted glow, a title bar,
 * and a framed panel holding six rows of option buttons plus a send button. The seven index fields
 * hold the selection. toFront clears the window and rebuilds every actor from those fields. The
 * selection runnables write back into the same fields and recolour their row when clicked.
 * SendGameSetupAction reads the fields, passes them on and removes the window. act counts down,
 * labels the send button with the seconds left, then with a too-late text, and finally removes the
 * window itself.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

/**
 * The class is final and so are toFront and act, so the constructor's call to toFront cannot reach
 * an override that runs before the fields are ready.
 */
public final class GameSetupWindow extends Group {
    
    /**
     * game camera
     */
    private OrthographicCamera camera;
    
    /**
     * Header is a TextButton on the WINDOW1 region. It is centred horizontally on the camera and
     * sits 230 units above the camera's centre. window hangs from its y.
     */
    private TextButton title;
    
    /**
     * Panel image directly below the title. bottomFrame, optionsTable and sendButton are its
     * children, so their coordinates are relative to its lower-left corner.
     */
    private ImageActor window;
    
    /**
     * window decoration
     */
    private ImageActor bottomFrame;
    
    /**
     * backlight image
     */
    private ImageActor glow;
    
    /**
     * table holding the option rows
     */
    private Table optionsTable;
    
    /**
     * button to send user choise
     */
    private TextButton sendButton;
    
    /**
     * value sent unchanged with the choice
     */
    protected int mapSizeIndex;
    
    /**
     * selected map size index
     */
    protected int sizeIndex;
    
    /**
     * selected mode index
     */
    protected int modeIndex;
    
    /**
     * selected virus index
     */
    protected int virusIndex;
    
    /**
     * selected duration index
     */
    protected int durationIndex;
    
    /**
     * selected cell size index
     */
    protected int cellSizeIndex;
    
    /**
     * selected physics type
     */
    protected int physicsIndex;
    
    /**
     * seconds left to send the choice
     */
    private float countdown;
    
    /**
     * create new instance of this window
     * @param mapSizeIndex - value sent unchanged with the choice
     * @param sizeIndex - map size index
     * @param modeIndex - mode index
     * @param virusIndex - virus index
     * @param durationIndex - duration index
     * @param cellSizeIndex - cell size index
     * @param physicsIndex - physics type
     */
    public GameSetupWindow(int mapSizeIndex, int sizeIndex, int modeIndex, int virusIndex,
            int durationIndex, int cellSizeIndex, int physicsIndex) {
        
        // The camera has to be read before toFront runs, because toFront uses its position and
        // viewport size to place every actor.
        this.camera = Game.getRenderer().getCamera();
        // Indices are stored as given, with no range check. In toFront a value matching a button
        // (1 to 3, or 1 to 2 in two-button rows) starts that button green. Any other value leaves
        // the whole row blue.
        this.mapSizeIndex = mapSizeIndex;
        this.sizeIndex = sizeIndex;
        this.modeIndex = modeIndex;
        this.virusIndex = virusIndex;
        this.durationIndex = durationIndex;
        this.cellSizeIndex = cellSizeIndex;
        this.physicsIndex = physicsIndex;
        // Seconds until act removes the window. It is set only here, so a rebuild through toFront
        // does not restart it. Starting at 21.0, the button first reads (20) after the first
        // frame.
        this.countdown = 21.0f;
        
        // Builds all content once. The same method rebuilds it whenever the window is brought to
        // front again.
        toFront();
    }
    
    /**
     * Brings the window to front and rebuilds its content.
     */
    @Override
    public final void toFront() {
        
        // super.toFront moves the window to the end of its parent's children, so it is drawn
        // after, and over, its siblings.
        super.toFront();
        
        // Group.clear drops all children, listeners and actions, so a repeat call replaces the old
        // actors instead of stacking duplicates. Selections survive because they live in the index
        // fields, not in the buttons.
        clear();
        
        // x is the camera centre minus half the region width, e.g. a 600-wide region with camera x
        // 400 starts at x 100. The integer division drops half a unit for odd widths.
        this.title = new TextButton(
                Strings.WINNTER_VOTE_MENU.get(),
                Fonts.MENU,
                40,
                Color.WHITE,
                TextureAsset.WINDOW1.getRegion(),
                camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth()/2,
                camera.position.y + 230
        );
        
        // Placed 460 below the title's y. With the 460 height set next, its top edge meets the
        // title's bottom edge exactly.
        this.window = new ImageActor(TextureAsset.WINDOW2.getRegion(),
                camera.position.x - TextureAsset.WINDOW2.getRegion().getRegionWidth()/2,
                title.getY() - 460);
        // This height must match the 460 offset above, or the panel and title separate or overlap,
        // so change both together.
        window.setHeight(460);
        
        // A negative y of the full region height puts the frame entirely below window's lower
        // edge. Being window's child, it moves with the panel.
        this.bottomFrame = new ImageActor(TextureAsset.WINDOW3.getRegion(), 0,
                -TextureAsset.WINDOW3.getRegion().getRegionHeight());
        
        // Offset by -100 and enlarged by 200 in each dimension, the glow reaches 100 units past
        // every side of a viewport-sized area starting at the group's origin.
        glow = new ImageActor(TextureAsset.GLOW.getRegion(), -100,-100);
        glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glow.setColor(Color.BLACK);
        
        optionsTable = new Table();
        // Anchoring the table top-left and sizing it to the panel makes the rows stack downward
        // from the panel's top edge, hugging its left side.
        optionsTable.top();
        optionsTable.left();
        optionsTable.setSize(window.getWidth(), window.getHeight());
        
        // Add order is draw order: glow goes underneath, then title and panel. The panel's own
        // children are drawn with it.
        addActor(glow);
        addActor(title);
        addActor(window);
        window.addActor(bottomFrame);
        window.addActor(optionsTable);
        
        // Final alias of this, handed to every action so each can write its selection back into
        // this window's fields on click.
        final GameSetupWindow self = this;
        
        final TextLabel mapSizeLabel =
                new TextLabel(Strings.MAP_SIZE.get(), Fonts.MENU, 20, Colors.LABEL);
        // setPosition with only Align.left puts the left edge at x 30 and centres the actor
        // vertically on y 0. The right-aligned buttons are centred on y 0 the same way, so a row's
        // label and buttons share one centre line.
        mapSizeLabel.setPosition(30, 0, Align.left);
        
        final TextButton smallMapButton = new TextButton(Strings.SMALL.get(), Fonts.MENU, 20,
                Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion());
        smallMapButton.setSize(130, 50);
        // Align.right puts the right edge at the given x. With 130-wide buttons at w-290, w-160
        // and w-30, the three abut: small spans w-420 to w-290, medium w-290 to w-160, large w-160
        // to w-30. That leaves a 30-unit right margin mirroring the label's left one.
        smallMapButton.setPosition(self.window.getWidth() - 290, 0, Align.right);
        
        final TextButton mediumMapButton = new TextButton(Strings.MEDIUM.get(), Fonts.MENU, 20,
                Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion());
        mediumMapButton.setSize(130, 50);
        mediumMapButton.setPosition(self.window.getWidth() - 160, 0, Align.right);
        
        final TextButton largeMapButton = new TextButton(Strings.LARGE.get(), Fonts.MENU, 20,
                Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion());
        largeMapButton.setSize(130, 50);
        largeMapButton.setPosition(self.window.getWidth() - 30, 0, Align.right);
        
        smallMapButton.setOnClick(new SelectSmallMapAction(self, smallMapButton, mediumMapButton,
                largeMapButton));
        mediumMapButton.setOnClick(new SelectMediumMapAction(self, smallMapButton, mediumMapButton,
                largeMapButton));
        largeMapButton.setOnClick(new SelectLargeMapAction(self, smallMapButton, mediumMapButton,
                largeMapButton));
        
        // Only the button matching sizeIndex starts green. With no default case, a value outside 1
        // to 3 (for example 0) leaves all three blue until one is clicked.
        switch (self.sizeIndex) {
            case 1:
                smallMapButton.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
                break;
            case 2:
                mediumMapButton.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
                break;
            case 3:
                largeMapButton.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
        }
        
        // Each row is a plain Group as wide as the panel and 50 tall. The table lays out the
        // Groups, while the actors inside keep the positions set above.
        final Group mapSize = new Group();
        mapSize.setSize(self.window.getWidth(), 50);
        mapSize.addActor(mapSizeLabel);
        mapSize.addActor(smallMapButton);
        mapSize.addActor(mediumMapButton);
        mapSize.addActor(largeMapButton);
        
        // The first row has no top padding. Each later row adds 10 units above itself.
        self.optionsTable.add(mapSize).align(Align.left);
        // row() closes the table row, so the next option group stacks below this one instead of
        // beside it.
        self.optionsTable.row();
        
        final TextLabel modeLabel = new TextLabel(Strings.MODE.get(), Fonts.MENU, 20, Colors.LABEL);
        modeLabel.setPosition(30, 0, Align.left);
        
        final TextButton ffaButton = new TextButton("FFA", Fonts.MENU, 20, Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion());
        ffaButton.setSize(160, 50);
        // Right edge at w - 2*160 + 60 = w - 260. MegaSplit's right edge is w - 160 + 60 = w -
        // 100, so the two 160-wide buttons abut and span w-420 to w-100, the same left edge as the
        // three-button rows.
        ffaButton.setPosition(self.window.getWidth() - ffaButton.getWidth()*2 + 60, 0,
                Align.right);
        
        final TextButton megaSplitButton = new TextButton("MegaSplit", Fonts.MENU, 20, Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion());
        megaSplitButton.setSize(160, 50);
        megaSplitButton.setPosition(self.window.getWidth() - megaSplitButton.getWidth() + 60, 0,
                Align.right);
        
        ffaButton.setOnClick(new SelectFfaModeAction(self, ffaButton, megaSplitButton));
        megaSplitButton.setOnClick(new SelectMegaSplitModeAction(self, ffaButton, megaSplitButton));
        
        // Two-button rows test only 1 and 2, so any other modeIndex leaves both buttons blue.
        switch (self.modeIndex) {
            case 1:
                ffaButton.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
                break;
            case 2:
                megaSplitButton.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
        }
        
        final Group mode = new Group();
        mode.setSize(self.window.getWidth(), 50);
        mode.addActor(modeLabel);
        mode.addActor(ffaButton);
        mode.addActor(megaSplitButton);
        
        self.optionsTable.add(mode).align(Align.left).padTop(10);
        self.optionsTable.row();
        
        final TextLabel durationLabel =
                new TextLabel(Strings.DURATION.get(), Fonts.MENU, 20, Colors.LABEL);
        durationLabel.setPosition(30, 0, Align.left);
        
        final TextButton quickButton = new TextButton(Strings.QUICK.get(), Fonts.MENU, 20, Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion());
        quickButton.setSize(130, 50);
        quickButton.setPosition(self.window.getWidth() - 290, 0, Align.right);
        
        final TextButton mediumButton = new TextButton(Strings.MEDIUM.get(), Fonts.MENU, 20,
                Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion());
        mediumButton.setSize(130, 50);
        mediumButton.setPosition(self.window.getWidth() - 160, 0, Align.right);
        
        final TextButton longButton = new TextButton(Strings.LONG.get(), Fonts.MENU, 20, Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion());
        longButton.setSize(130, 50);
        longButton.setPosition(self.window.getWidth() - 30, 0, Align.right);
        
        // Each action gets all three buttons in left-to-right order, because it recolours the
        // whole row, not only the clicked button.
        quickButton.setOnClick(new SelectQuickDurationAction(self, quickButton, mediumButton, longButton));
        mediumButton.setOnClick(new SelectMediumDurationAction(self, quickButton, mediumButton, longButton));
        longButton.setOnClick(new SelectLongDurationAction(self, quickButton, mediumButton, longButton));
        
        // Same mapping the duration actions write: 1 quick, 2 medium, 3 long. A rebuild therefore
        // shows the last clicked choice.
        switch (self.durationIndex) {
            case 1:
                quickButton.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
                break;
            case 2:
                mediumButton.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
                break;
            case 3:
                longButton.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
        }
        
        final Group duration = new Group();
        duration.setSize(self.window.getWidth(), 50);
        duration.addActor(durationLabel);
        duration.addActor(quickButton);
        duration.addActor(mediumButton);
        duration.addActor(longButton);
        
        self.optionsTable.add(duration).align(Align.left).padTop(10);
        self.optionsTable.row();
        
        final TextLabel virusesLabel =
                new TextLabel(Strings.VIRUSES.get(), Fonts.MENU, 20, Colors.LABEL);
        virusesLabel.setPosition(30, 0, Align.left);
        
        final TextButton explode = new TextButton(Strings.EXPLODE.get(), Fonts.MENU, 20,
                Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion());
        explode.setSize(160, 50);
        explode.setPosition(self.window.getWidth() - explode.getWidth()*2 + 60 , 0,
                Align.right);
        
        final TextButton push = new TextButton(Strings.PUSH.get(), Fonts.MENU, 20, Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion());
        push.setSize(160, 50);
        push.setPosition(self.window.getWidth() - push.getWidth() + 60, 0, Align.right);
        
        explode.setOnClick(new SelectExplodeVirusAction(self, explode, push));
        push.setOnClick(new SelectPushVirusAction(self, explode, push));
        
        // 1 marks explode and 2 marks push, the values written by SelectExplodeVirusAction and
        // SelectPushVirusAction.
        switch (self.virusIndex) {
            case 1:
                explode.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
                break;
            case 2:
                push.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
        }
        
        final Group viruses = new Group();
        viruses.setSize(self.window.getWidth(), 50);
        viruses.addActor(virusesLabel);
        viruses.addActor(explode);
        viruses.addActor(push);
        
        self.optionsTable.add(viruses).align(Align.left).padTop(10);
        self.optionsTable.row();
        
        final TextLabel cellSizeLabel =
                new TextLabel(Strings.CELL_MAX_SIZE.get(), Fonts.MENU, 20, Colors.LABEL);
        cellSizeLabel.setPosition(30, 0, Align.left);
        
        final TextButton smaller = new TextButton(Strings.SMALLER.get(), Fonts.MENU,
                20, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion());
        smaller.setSize(130, 50);
        smaller.setPosition(self.window.getWidth() - 290, 0, Align.right);
        
        final TextButton standard = new TextButton(Strings.STANDARD.get(), Fonts.MENU,
                20, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion());
        standard.setSize(130, 50);
        standard.setPosition(self.window.getWidth() - 160, 0, Align.right);
        
        final TextButton bigger = new TextButton(Strings.BIGGER.get(), Fonts.MENU, 20,
                Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion());
        bigger.setSize(130, 50);
        bigger.setPosition(self.window.getWidth() - 30, 0, Align.right);
        
        smaller.setOnClick(new SelectSmallerCellsAction(self, smaller, standard, bigger));
        standard.setOnClick(new SelectStandardCellsAction(self, smaller, standard, bigger));
        bigger.setOnClick(new SelectBiggerCellsAction(self, smaller, standard, bigger));
        
        // 1 smaller, 2 standard, 3 bigger, matching the values the three cell-size actions store.
        switch (self.cellSizeIndex) {
            case 1:
                smaller.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
                break;
            case 2:
                standard.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
                break;
            case 3:
                bigger.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
        }
        
        final Group cellSize = new Group();
        cellSize.setSize(self.window.getWidth(), 50);
        cellSize.addActor(cellSizeLabel);
        cellSize.addActor(smaller);
        cellSize.addActor(standard);
        cellSize.addActor(bigger);
        
        self.optionsTable.add(cellSize).align(Align.left).padTop(10);
        self.optionsTable.row();
        
        final TextLabel physicsLabel =
                new TextLabel(Strings.GAME_PHYSICS.get(), Fonts.MENU, 20, Colors.LABEL);
        physicsLabel.setPosition(30, 0, Align.left);
        
        final TextButton classic = new TextButton(Strings.CLASSIC_PETRI.get(), Fonts.MENU, 20,
                Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion());
        classic.setSize(165, 50);
        // Physics buttons are 165 wide with a +70 shift: classic spans w-425 to w-260 and agario
        // w-260 to w-95. They still meet at w-260 like the other two-button rows.
        classic.setPosition(self.window.getWidth() - classic.getWidth()*2 + 70, 0,
                Align.right);
        
        final TextButton agario = new TextButton(Strings.AGARIO_LIKE.get(), Fonts.MENU, 20,
                Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion());
        agario.setSize(165, 50);
        agario.setPosition(self.window.getWidth() - agario.getWidth() + 70, 0, Align.right);
        
        classic.setOnClick(new SelectClassicPhysicsAction(self, classic, agario));
        agario.setOnClick(new SelectAgarioPhysicsAction(self, classic, agario));
        
        // 1 marks classic and 2 marks agario, matching SelectClassicPhysicsAction and
        // SelectAgarioPhysicsAction.
        switch (self.physicsIndex) {
            case 1:
                classic.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
                break;
            case 2:
                agario.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
        }
        
        final Group physics = new Group();
        physics.setSize(self.window.getWidth(), 50);
        physics.addActor(physicsLabel);
        physics.addActor(classic);
        physics.addActor(agario);
        
        self.optionsTable.add(physics).align(Align.left).padTop(10);
        self.optionsTable.row();
        
        self.sendButton =
                new TextButton(Strings.SEND_MY_CHOISE.get(), Fonts.MENU, 34, Color.WHITE,
                TextureAsset.YELLOW_BUTTON.getRegion());
        // Align.center puts the button's centre on the panel's bottom edge, so it straddles that
        // edge. It is a child of window, not of the table, so the table layout never moves it.
        self.sendButton.setPosition(self.window.getWidth()/2, 0, Align.center);
        // The action reads the index fields at click time, so it sends whatever is highlighted at
        // that moment.
        self.sendButton.setOnClick(new SendGameSetupAction(self));
        self.window.addActor(self.sendButton);
        
        // GlowClickListener has an empty clicked body, so a click on the glow area triggers
        // nothing here.
        glow.addListener(new GlowClickListener());
        
        // TitleClickListener also does nothing in clicked. The title button itself gets no click
        // action.
        title.addListener(new TitleClickListener());
        
        window.addListener(new NoOpClickListener());
        
        bottomFrame.addListener(new NoOpClickListener());
    }
    
    /**
     * Counts down the time left: shows the remaining seconds on the send button,
     * then the "too late" text, then closes the window.
     */
    @Override
    public final void act(float delta) {
        // super.act runs the children's and listeners' actions for this frame before the countdown
        // updates.
        super.act(delta);
        
        // delta is the frame time in seconds, so countdown falls in real time regardless of frame
        // rate.
        countdown -= delta;
        
        // Above one second the whole seconds left are shown truncated: 20.98 shows (20) and 1.4
        // shows (1). The count never displays (0).
        if(countdown > 1.0f) {
            sendButton.setText(Strings.SEND_MY_CHOISE.get() + " (" + (int)countdown + ")");
        } else if(countdown > 0.0f) {
            // The final second shows the too-late text instead of a number. The send button keeps
            // its click action during that second.
            sendButton.setText(Strings.TOO_LATE.get());
        } else {
            // At zero or below the window removes itself without sending anything. Once removed
            // from the stage, act is no longer called for it.
            remove();
        }
    }
}
