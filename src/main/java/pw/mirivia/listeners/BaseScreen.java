/*
 * Base for screens that share the game renderer's camera, viewport and batch. The constructor
 * builds a Stage on them and registers it, and disposeStage unregisters and disposes it. Each
 * frame clears the screen, advances the stage and consumes the ready flag. It then draws the cells
 * in line mode, the popup overlay if it is visible, and finally the stage on top.
 */
package pw.mirivia.listeners;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.cell.CellWorld;
import pw.mirivia.core.AppScreen;
import pw.mirivia.core.Game;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.ui.overlays.PopupOverlay;
import pw.mirivia.ui.widget.TextLabel;

public abstract class BaseScreen implements AppScreen {

    /**
     * This is the renderer's shared camera; render changes its zoom for the cells and restores it
     * afterwards.
     */
    protected final OrthographicCamera camera;
    public Stage stage;
    protected TextLabel versionLabel;

    public BaseScreen() {
        camera = Game.getRenderer().getCamera();
        // create stage and register it
        stage = new Stage(Game.getRenderer().getViewport(), Game.getRenderer().getBatch());
        Game.stages().register(stage);
    }

    public void initUi() {
        // Clearing first keeps repeated initUi calls from stacking labels, and a failure here is
        // only logged.
        try { stage.clear(); } catch (java.lang.Exception e) { Gdx.app.error("Null pointer", "@ stage clear"); }
        versionLabel = new TextLabel("v3.8.3", Fonts.MENU, 19, Colors.VERSION_LABEL);
        versionLabel.setWidth(versionLabel.getTextWidth());
        // The width is set to the text width first, so the label's right edge lands 4 units inside
        // the viewport, at 796 for a width of 800.
        versionLabel.setPosition(camera.viewportWidth -4, 2, Align.right);
        versionLabel.addListener(new VersionLabelListener());
        stage.addActor(versionLabel);
    }

    /** Called from {@link #render(float)} once the ready flag is raised and the client is online. */
    protected abstract void onGameReady();

    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // calling all actors
        stage.act(delta);
        // The flag is cleared on the first frame that sees it, so onGameReady runs at most once
        // each time the flag is raised.
        if (Game.stages().isReadyPending()) {
            Game.stages().clearReadyPending(); // the flag is reset even when onGameReady is not called
            if (!Game.client().isOffline())
                onGameReady();
        }
        // drawing cell(s)
        if (camera != null) {
            ShapeRenderer renderer;
            if ((renderer = Game.getRenderer().getShapeRenderer()) != null) {
                // Cells are drawn at zoom 0.9, which makes them about 11% larger; the saved zoom
                // is restored after drawing.
                float zoomToRestore = camera.zoom;
                camera.zoom = 0.9f;
                camera.update();
                renderer.setProjectionMatrix(camera.combined);
                // An open Line batch is joined as it is, and a batch of another type is ended and
                // restarted as Line.
                if (!renderer.isDrawing()) {
                    renderer.begin(ShapeType.Line);
                } else if (renderer.isDrawing() && renderer.getCurrentType() != ShapeType.Line) {
                    renderer.end();
                    renderer.begin(ShapeType.Line);
                }
                CellWorld.draw(camera);
                renderer.end();
                camera.zoom = zoomToRestore;
            }
            // This rebuilds the matrices with the restored zoom, which the popup batch below then
            // uses.
            camera.update();
        }
        if (PopupOverlay.getInstance().isVisible()) {
            PopupOverlay.getInstance().act(delta);
            Game.getRenderer().getBatch().setProjectionMatrix(camera.combined);
            Game.getRenderer().getBatch().begin();
            PopupOverlay.getInstance().draw(Game.getRenderer().getBatch(), 1);
            Game.getRenderer().getBatch().end();
        }
        // The stage is drawn last so its actors sit above the cells and the popup, and errors are
        // logged so the frame still finishes.
        try {
            // draw stage
            stage.draw();
        } catch (java.lang.Exception e) {
            Gdx.app.error("Null p", "@ render and stage draw: " + e.getMessage());
        }
    }

    public void resize(int width, int height) {
    }

    public void pause() {
    }

    public void dispose() {
        disposeStage();
    }

    public void disposeStage() {
        if (stage != null) {
            Game.stages().unregister(stage);
            stage.dispose();
        }
    }

}
