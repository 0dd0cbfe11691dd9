/*
 * Runs Anim inside a visible Frame: open() adds it, packs and shows the frame, then calls init()
 * and start(), and close() reverses this with stop(), destroy() and dispose(). The tests observe
 * Anim from outside. They read its private field "obj" through reflection and find its background
 * thread by the name "animateCube". They send ItemEvents straight to itemStateChanged and render
 * frames through update() on the AWT event thread. A rendered frame is checked by collecting its
 * non-white colours and testing each one as a shade of the expected fill colour. Tests that
 * compare images call freeze() first, so the shape does not turn between two renders.
 */
import com.prileren.obj3d.Face3D;
import com.prileren.obj3d.Poly3D;

import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static com.prileren.obj3d.Poly3DTest.faces;
import static org.junit.Assert.*;

/**
 * Runs Anim as its host does: in a shown Frame, then init() and start().
 */
public class AnimTest {
    /**
     * Both fields are rebuilt by open() before each test, so no test sees another test's frame or
     * applet.
     */
    private Frame frame;
    private Anim anim;

    @Before
    public void open() {
        frame = new Frame();
        anim = new Anim();
        frame.add(anim);
        // pack() sets the applet to its preferred size before it is shown; the first test expects
        // that size to be 520 by 300.
        frame.pack();
        frame.setVisible(true);
        // init() comes before start(), as it would in a host, so the shape exists before the
        // spinning thread begins.
        anim.init();
        anim.start();
    }

    @After
    public void close() {
        // The spinning thread is stopped before destroy() and before the frame goes away, so it
        // cannot touch a disposed component.
        anim.stop();
        anim.destroy();
        frame.dispose();
    }

    /**
     * Returns the first live thread whose name is exactly "animateCube", or null when none is
     * running; later tests use null to mean that nothing is spinning.
     */
    private static Thread spinner() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("animateCube") && t.isAlive()) return t;
        }
        return null;
    }

    /** Stops the spinning so that frames can be compared. */
    private void freeze() {
        // The thread is looked up before stop(), because afterwards spinner() could return null.
        // The assertion only passes if stop() has ended the thread by the time it returns, and it
        // throws NullPointerException if no thread was running.
        Thread spinner = spinner();
        anim.stop();
        assertFalse(spinner.isAlive());
    }

    private Poly3D shape() throws Exception {
        // Reads the private field directly, so a rename of "obj" in Anim breaks every test that
        // inspects the shape.
        Field obj = Anim.class.getDeclaredField("obj");
        obj.setAccessible(true);
        return (Poly3D) obj.get(anim);
    }

    private void fire(CheckboxMenuItem item) {
        // Builds a SELECTED event whose source and item are both the menu item and calls the
        // handler on the test thread. The event does not check the item itself, so
        // assertOnlyChecked shows whether the handler sets the menu states.
        anim.itemStateChanged(new ItemEvent(item, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
    }

    private static void assertOnlyChecked(CheckboxMenuItem picked, CheckboxMenuItem... group) {
        // The item's label is the failure message, and the picked item must be checked while every
        // other item is not. The order of the group does not matter.
        for (CheckboxMenuItem item : group) assertEquals(item.getLabel(), item == picked, item.getState());
    }

    /** A frame as update() draws it: off screen first, then copied. */
    private BufferedImage render() throws Exception {
        // The image matches the applet's 520 by 300 size, and TYPE_INT_RGB has no alpha, so getRGB
        // always reports the top byte as 0xFF.
        final BufferedImage img = new BufferedImage(520, 300, BufferedImage.TYPE_INT_RGB);
        // invokeAndWait blocks until update() has returned on the event thread, so the image is
        // finished before render() returns, and any failure inside reaches the test through the
        // throws clause.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                Graphics g = img.getGraphics();
                anim.update(g);
                g.dispose();
            }
        });
        return img;
    }

    /** The colours drawn, white left out. */
    private static Set<Color> colours(BufferedImage img) {
        // The alpha byte is masked off before comparing with white; every other pixel colour is
        // collected once.
        Set<Color> seen = new HashSet<Color>();
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if ((img.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF) seen.add(new Color(img.getRGB(x, y)));
        return seen;
    }

    /** A shade of c: the channels that c lacks are 0, the others are not. */
    private static boolean shadeOf(Color c, Color shade) {
        // Compares each channel as zero or non-zero. With yellow (255,255,0), the colour
        // (128,128,0) counts as a shade, but (0,128,0) does not because its red is 0, and black
        // does not either.
        return (c.getRed() == 0) == (shade.getRed() == 0) && (c.getGreen() == 0) == (shade.getGreen() == 0)
            && (c.getBlue() == 0) == (shade.getBlue() == 0);
    }

    @Test
    public void startSpinsAShadedYellowSphereUntilStopped() throws Exception {
        assertEquals(520, anim.getWidth());
        assertEquals(300, anim.getHeight());
        Poly3D sphere = shape();
        // The default shape has 72 faces, which is the count Poly3DTest expects from
        // createSphere(12, 10).
        assertEquals(72, faces(sphere));
        Face3D first = (Face3D) sphere.elements().nextElement();
        // One vertex is recorded before the pause. Any change after 200 ms, even a small one with
        // tolerance 0, shows that the thread is moving the shape.
        double x = first.facets[0].xpoints[0];
        Thread.sleep(200);
        assertNotEquals(x, first.facets[0].xpoints[0], 0);
        freeze();

        BufferedImage img = render();
        // Pixel (60,60) must be a yellow shade, while (115,60) on the same row and (300,200) must
        // stay white background.
        assertTrue(shadeOf(Color.yellow, new Color(img.getRGB(60, 60))));
        assertEquals(0xFFFFFF, img.getRGB(60 + 55, 60) & 0xFFFFFF);
        assertEquals(0xFFFFFF, img.getRGB(300, 200) & 0xFFFFFF);
        Set<Color> drawn = colours(img);
        // More than three distinct shades shows that the faces are lit differently and not filled
        // with one flat colour.
        assertTrue(drawn.size() > 3);
        for (Color c : drawn) assertTrue(c.toString(), shadeOf(Color.yellow, c));
    }

    @Test
    public void typeMenuRebuildsTheShapeKeepingModeAndColour() throws Exception {
        // Red and wireframe are chosen first, and every shape that follows must keep both.
        fire(anim.mnuRed);
        fire(anim.wireframe);
        CheckboxMenuItem[] items = { anim.mnuCube, anim.mnuCylinder, anim.mnuSphere };
        // The expected face counts are listed in the same order as the items.
        int[] faces = { 6, 14, 72 };
        for (int i = 0; i < items.length; i++) {
            fire(items[i]);
            assertOnlyChecked(items[i], anim.mnuCube, anim.mnuSphere, anim.mnuCylinder);
            assertEquals(faces[i], faces(shape()));
            assertEquals(Color.red, shape().getFillColor());
            assertTrue(anim.isWireframe());
            assertFalse(anim.isHiddenLine());
            // Rebuilding the shape must leave a spinning thread alive.
            assertNotNull(spinner());
        }
    }

    @Test
    public void colourMenuFillsWithThePickedColour() throws Exception {
        // Freezing first keeps the shape still while each colour is rendered and checked.
        freeze();
        CheckboxMenuItem[] items = { anim.mnuBlue, anim.mnuRed, anim.mnuYellow, anim.mnuGreen };
        Color[] colours = { Color.blue, Color.red, Color.yellow, Color.green };
        for (int i = 0; i < items.length; i++) {
            fire(items[i]);
            assertOnlyChecked(items[i], items);
            for (Color c : colours(render())) assertTrue(c.toString(), shadeOf(colours[i], c));
        }
    }

    @Test
    public void modeMenuDrawsOutlinesOrFilledFaces() throws Exception {
        freeze();
        fire(anim.wireframe);
        assertOnlyChecked(anim.wireframe, anim.wireframe, anim.hiddenLines, anim.solid);
        BufferedImage wire = render();
        // Wireframe draws black lines only, so black is the single non-white colour.
        assertEquals(1, colours(wire).size());
        assertTrue(colours(wire).contains(Color.black));

        fire(anim.hiddenLines);
        assertOnlyChecked(anim.hiddenLines, anim.wireframe, anim.hiddenLines, anim.solid);
        BufferedImage hidden = render();
        assertEquals(colours(wire), colours(hidden));
        int wireDots = 0, hiddenDots = 0;
        // Counts black pixels in the 130 by 130 top-left corner. Hidden-line mode must draw some
        // lines there, but fewer than wireframe.
        for (int x = 0; x < 130; x++) {
            for (int y = 0; y < 130; y++) {
                if (wire.getRGB(x, y) == Color.black.getRGB()) wireDots++;
                if (hidden.getRGB(x, y) == Color.black.getRGB()) hiddenDots++;
            }
        }
        assertTrue(hiddenDots + " < " + wireDots, 0 < hiddenDots && hiddenDots < wireDots);

        fire(anim.solid);
        assertOnlyChecked(anim.solid, anim.wireframe, anim.hiddenLines, anim.solid);
        // Going back to solid mode restores filled shading in the default yellow.
        for (Color c : colours(render())) assertTrue(c.toString(), shadeOf(Color.yellow, c));
    }

    @Test
    public void pageScriptSetsColourModeAndShape() throws Exception {
        // Both "#" and "0x" hex forms are read. An unreadable name such as "rouge" gives yellow
        // and does not keep the previous blue.
        anim.setColor("#FF0000");
        assertEquals(Color.red, shape().getFillColor());
        anim.setColor("0x0000FF");
        assertEquals(Color.blue, shape().getFillColor());
        anim.setColor("rouge");
        assertEquals(Color.yellow, shape().getFillColor());

        // Through these script setters both flags can be true at the same time, while the menu
        // group allows only one mode to be checked.
        anim.setWireframe(true);
        anim.setHiddenLine(true);
        assertTrue(anim.isWireframe());
        assertTrue(anim.isHiddenLine());

        // Gives 13 faces, the count that Poly3DTest expects from createCone(12, 10), and both mode
        // flags survive the rebuild.
        anim.setSideNum(12, 1);
        Poly3D cone = shape();
        assertEquals(13, faces(cone));
        assertTrue(anim.isWireframe());
        assertTrue(anim.isHiddenLine());
        // Repeating the same arguments keeps the same Poly3D object, so no new shape is built.
        anim.setSideNum(12, 1);
        assertSame(cone, shape());
    }

    @Test
    public void beforeStartThereIsNothingToDrawOrSet() {
        // The applet is never started. paint and setColor must not throw, and setWireframe leaves
        // both getters false because there is no shape to change.
        Anim idle = new Anim();
        BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        idle.paint(img.getGraphics());
        idle.setColor("#FF0000");
        idle.setWireframe(true);
        assertFalse(idle.isWireframe());
        assertFalse(idle.isHiddenLine());
    }
}
