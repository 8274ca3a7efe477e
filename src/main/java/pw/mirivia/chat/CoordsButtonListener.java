package pw.mirivia.chat;

/**
 * The coordinates bar of the chat pointer: a click on it hides the pointer.
 */
final class CoordsButtonListener implements Runnable
{
    private CoordinatePointer owner;

    CoordsButtonListener(CoordinatePointer owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // Only hides the pointer; its anchor and numbers stay until the next setCoords.
        owner.setVisible(false);
    }
}
