/*
 * Shows a guide toward a chosen map coordinate. setCoords stores the typed values for display and
 * a world-space anchor. Each draw strokes a line from the player's edge to that anchor and paints
 * a bar with the x and y values near the bottom of the screen. The group starts hidden and hides
 * itself again once the player cells come close to the anchor. draw pauses the shared batch while
 * the shape renderer draws, then begins it again.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.cell.Cell;
import pw.mirivia.cell.CellWorld;
import pw.mirivia.cell.PlayerCell;
import pw.mirivia.core.Game;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;

public final class CoordinatePointer extends Group
{
    private OrthographicCamera camera = Game.getRenderer().getUiCamera();

    private ImageActor donateButton;

    /**
     * World-space target whose y is flipped from the displayed value by setCoords.
     */
    private Vector2 anchor;

    private int mouseX;

    private int mouseY;

    public CoordinatePointer()
    {
        super();

        donateButton = new ImageActor(TextureAsset.DONATE_MENU_ITEM.getRegion());
        donateButton.setSize(250, 30);
        donateButton.setOnClick(new CoordsButtonListener(this));

        anchor = new Vector2();

        addActor(donateButton);
        setVisible(false);
        toFront();
    }

    /**
     * Centers the button horizontally at the bottom, 10 units up on desktop and 70 otherwise, then
     * places the group behind its siblings.
     */
    @Override
    public void toFront()
    {
        if (Game.getSettings().isDesktop())
            donateButton.setPosition(camera.viewportWidth / 2f, 10f, Align.bottom);
        else
            donateButton.setPosition(camera.viewportWidth / 2f, 70f, Align.bottom);
        super.toBack();
    }

    @Override
    public void draw(Batch batch, float device_dpi)
    {
        Vector2 pos;
        float radius = 0;

        Cell player = PlayerCell.getActiveInstance();
        if (player != null)
        {
            pos = player.getPosition();
            radius = player.getRadius();
        }
        else
        {
            // Without an active player cell the line starts at the world camera position with zero
            // radius.
            pos = new Vector2(Game.getRenderer().getWorldCamera().position.x, Game.getRenderer().getWorldCamera().position.y);
        }

        ShapeRenderer renderer = Game.getRenderer().getShapeRenderer();
        // The sprite batch and the shape renderer cannot draw at the same time, so the batch is
        // ended (and the shape type changed) before drawing lines. The batch is restarted
        // afterwards.
        if (batch.isDrawing())
            batch.end();
        if (!renderer.isDrawing())
        {
            renderer.begin(ShapeRenderer.ShapeType.Line);
        }
        else if (renderer.getCurrentType() != ShapeRenderer.ShapeType.Line)
        {
            renderer.end();
            renderer.begin(ShapeRenderer.ShapeType.Line);
        }

        renderer.setColor(Color.RED);
        if (Game.getSettings().hasCustomLineColor()) renderer.setColor(Game.getSettings().getLineColor());

        // draw a line from the player towards the anchor
        Vector2 dir = new Vector2(pos).sub(anchor).nor();
        // Flipped so it points from the player to the anchor. A zero-length vector stays zero, so
        // the line collapses when the player sits exactly on the anchor.
        dir.scl(-1f);

        // The line starts the radius plus 10 out from the cell center so it clears the cell's
        // edge.
        Vector2 start = new Vector2(pos).add(new Vector2(dir).scl(radius + 10f));

        float len = new Vector2(pos).dst(anchor);
        // Scaling the unit direction by the full distance ends the line on the anchor itself.
        Vector2 end = new Vector2(pos).add(new Vector2(dir).scl(len));
        renderer.line(start, end);

        renderer.end();

        batch.begin();

        batch.setColor(Color.WHITE);
        // The button's area is drawn over with the chat region and a delete icon near its right
        // end, and the two values are centered in its left and right quarters.
        batch.draw(TextureAsset.CHAT.getRegion(), donateButton.getX(), donateButton.getY(), donateButton.getWidth(), donateButton.getHeight());
        batch.draw(TextureAsset.DELETE.getRegion(), donateButton.getX(Align.right) - 20, donateButton.getY() + 5, 15, 15);

        Fonts.GAME.drawText("x: " + mouseX, 24, Color.DARK_GRAY, donateButton.getX() + donateButton.getWidth() / 4f + 5,
                donateButton.getY(Align.center), Align.center);
        Fonts.GAME.drawText("y: " + mouseY, 24, Color.DARK_GRAY, donateButton.getX(Align.right) - donateButton.getWidth() / 4f - 18,
                donateButton.getY(Align.center), Align.center);

        // The squared distance avoids a square root; below 100000, about 316 units from the
        // anchor, the pointer hides itself.
        float sqDistance = PlayerCell.getAllPosSum().dst2(anchor);
        if (sqDistance < 100000f)
            setVisible(false);
    }

    public void setCoords(int x, int y)
    {
        CellWorld world = Game.screens().getCellWorld();
        if (world != null)
            anchor.set(x, world.getWorldBounds().getHeight() + world.getWorldBounds().getY() - y);

        mouseX = x;
        mouseY = y;
    }
}
