/*
 * Draws a guide line from the player to the camera's target position and a small overlay image
 * that follows the mouse pointer. refreshAnchor copies that target from the camera when a world
 * exists, and draw reads it each frame. The line is red for small cells and green once the
 * estimated mass passes 400. The image appears only on desktop while no screen is open.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.cell.Cell;
import pw.mirivia.cell.PlayerCell;
import pw.mirivia.core.Game;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;

public final class EggHuntOverlay extends Group
{
    private OrthographicCamera camera = Game.getRenderer().getUiCamera();

    private ImageActor eggButton;

    private Vector2 anchor;

    public EggHuntOverlay()
    {
        super();

        eggButton = new ImageActor(TextureAsset.EGGHUNT_OVERLAY.getRegion());
        eggButton.setSize(256, 256);

        anchor = new Vector2();

        addActor(eggButton);
        setVisible(true);
        toFront();
    }

    /**
     * Centers the image button at the bottom, 10 units up, then places the group behind its
     * siblings.
     */
    @Override
    public void toFront()
    {
        eggButton.setPosition(camera.viewportWidth / 2f, 10f, Align.bottom);
        super.toBack();
    }

    @Override
    public void draw(Batch batch, float device_dpi)
    {
        Vector2 pos;
        float radius = 0;
        float mass = 0;

        Cell player = PlayerCell.getActiveInstance();
        if (player != null)
        {
            pos = player.getPosition();
            radius = player.getRadius();
            // A radius of 250 gives a mass of 625, above the green threshold of 400, so any radius
            // over 200 turns the line green.
            mass = radius * radius / 100f;
        }
        else
        {
            pos = new Vector2(Game.getRenderer().getWorldCamera().position.x, Game.getRenderer().getWorldCamera().position.y);
        }

        ShapeRenderer renderer = Game.getRenderer().getShapeRenderer();
        if (!renderer.isDrawing())
        {
            batch.end();

            renderer.begin(ShapeRenderer.ShapeType.Line);
        }
        else if (renderer.getCurrentType() != ShapeRenderer.ShapeType.Line)
        {
            renderer.end();
            renderer.begin(ShapeRenderer.ShapeType.Line);
        }

        renderer.setColor(Color.RED);
        if (mass > 400) renderer.setColor(Color.GREEN);

        // draw a line from the player towards the anchor
        Vector2 dir = new Vector2(pos).sub(anchor).nor();
        dir.scl(-1f);

        Vector2 start = new Vector2(pos).add(new Vector2(dir).scl(radius + 10f));

        float len = new Vector2(pos).dst(anchor);
        Vector2 end = new Vector2(pos).add(new Vector2(dir).scl(len));
        renderer.line(start, end);

        renderer.end();

        batch.begin();

        batch.setColor(Color.WHITE);

        Game.getCamera().getTargetPosition();

        // draw the overlay at the pointer position
        float currentWidth = 1f * Gdx.input.getX() / Gdx.graphics.getWidth();
        float currentHeight = 1f * Gdx.input.getY() / Gdx.graphics.getHeight();
        // The pointer position is cut to whole percent of the window, then mapped onto the UI
        // viewport: x 640 in a 1280-wide window gives 50, which is 400 on an 800-wide viewport, so
        // placement moves in 1% steps.
        int pctWidth = (int) (currentWidth * 100);
        int pctHeight = (int) (currentHeight * 100);
        float defaultWidth = Game.getRenderer().getUiCamera().viewportWidth;
        float defaultHeight = Game.getRenderer().getUiCamera().viewportHeight;
        float offsetX = defaultWidth * pctWidth / 100;
        float offsetY = defaultHeight * pctHeight / 100;

        if (Game.getSettings().isDesktop() && !Game.screens().isOpen())
        {
            // Drawn at a quarter of the button size and shifted left by an eighth of its width,
            // which is half the drawn width, so it centers on the pointer. y is flipped because
            // input y grows downward, then lowered by 38.
            batch.draw(TextureAsset.EGGHUNT_OVERLAY.getRegion(), offsetX - (eggButton.getWidth() / 8f), camera.viewportHeight - offsetY - 38f, eggButton.getWidth() / 4f, eggButton.getHeight() / 4f);
        }
    }

    public void refreshAnchor()
    {
        // Without a world the previous anchor stays in place.
        if (Game.screens().getCellWorld() != null)
            anchor = Game.getCamera().getTargetPosition();
    }
}
