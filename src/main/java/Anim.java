/*
 * Displays a Poly3D shape spinning inside an applet, drawn through an off-screen image. init
 * builds that image and the popup menu. start makes the shape from nsides and m_type, copies the
 * fill colour, wireframe and hidden-line settings from any previous shape, places it at LOCATION
 * and starts the animation thread. stop ends that thread and waits for it. run turns the shape
 * every 30 ms and asks for a repaint, which update answers by clearing the buffer, painting into
 * it and copying it to the screen; menu choices and the public setters act on the current shape.
 */
import com.prileren.obj3d.Poly3D;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;

public class Anim extends Applet implements Runnable, ActionListener, ItemListener {

    /**
     * Point the new shape is moved to in start; run shifts the shape back and forth by this same
     * offset around each rotation.
     */
    private static final Point LOCATION = new Point(60, 60);
    /**
     * Size argument passed to whichever Poly3D factory start calls.
     */
    private static final int    SIZE   = 50;
    /**
     * Off-screen image made in init at the applet's size; start takes its Graphics, so init must
     * run before start.
     */
    private Image    bufferImage;
    private Graphics bufferGraphics;
    private Poly3D      obj;
    /**
     * Animation thread; run keeps looping only while this field names the running thread, so
     * setting it to null is how stop ends the loop.
     */
    private Thread      animateCube;
    /**
     * Shape parameters read by start; the defaults 12 and 3 match the Sphere item that starts
     * checked.
     */
    private int nsides = 12;
    private int m_type = 3;


    /**
     * Each of the three groups of checkbox items acts as a radio group only because
     * itemStateChanged ticks the chosen item and unticks the others.
     */
    CheckboxMenuItem wireframe = new CheckboxMenuItem("Wire frame", false);
    CheckboxMenuItem hiddenLines = new CheckboxMenuItem("Hidden lines", false);
    CheckboxMenuItem solid = new CheckboxMenuItem("Solide", true);
    CheckboxMenuItem mnuBlue = new CheckboxMenuItem("Bleu", false);
    CheckboxMenuItem mnuRed = new CheckboxMenuItem("Rouge", false);
    CheckboxMenuItem mnuYellow = new CheckboxMenuItem("Jaune", true);
    CheckboxMenuItem mnuGreen = new CheckboxMenuItem("Vert", false);

    CheckboxMenuItem mnuCube = new CheckboxMenuItem("Cube", false);
    CheckboxMenuItem mnuSphere = new CheckboxMenuItem("Shpere", true);
    CheckboxMenuItem mnuCylinder = new CheckboxMenuItem("Cylindre", false);

    PopupMenu popupMenu = new PopupMenu();

    public Anim() {
    }

    public void stop() {
	System.out.println("stop()");
	if ( animateCube != null ) {
	    // run() ends once animateCube no longer names it; the interrupt cuts its sleep short.
	    Thread old = animateCube;
	    animateCube = null;
	    old.interrupt();
	    try { old.join(); } catch (InterruptedException ie) {}
	}
    }

    public boolean isHiddenLine() {
	if ( obj != null )
	    return obj.isHiddenLine();
	else
	    return false;
    }

    /**
     * Each branch ticks the chosen item, unticks its siblings and returns. Solid means no
     * wireframe with hidden lines on, Wire frame means wireframe with hidden lines off, and Hidden
     * lines means both on.
     */
    public void itemStateChanged(ItemEvent e) {
	Object src = e.getSource();
	if ( src == solid ) {
	    obj.setWireframe( false );
	    obj.setHiddenLine( true );
	    solid.setState(true);
	    wireframe.setState(false);
	    hiddenLines.setState(false);
	    return;
	}
	if ( src == wireframe ) {
	    obj.setWireframe( true );
	    obj.setHiddenLine( false );
	    solid.setState(false);
	    wireframe.setState(true);
	    hiddenLines.setState(false);
	    return;
	}
	if ( src == hiddenLines ) {
	    obj.setWireframe( true );
	    obj.setHiddenLine( true );
	    solid.setState(false);
	    wireframe.setState(false);
	    hiddenLines.setState(true);
	    return;
	}
	if ( src == mnuBlue ) {
	    mnuBlue.setState(true);
	    mnuRed.setState(false);
	    mnuGreen.setState(false);
	    mnuYellow.setState(false);
	    obj.setFillColor( Color.blue );
	    return;
	}
	if ( src == mnuRed ) {
	    mnuBlue.setState(false);
	    mnuRed.setState(true);
	    mnuGreen.setState(false);
	    mnuYellow.setState(false);
	    obj.setFillColor( Color.red );
	    return;
	}
	if ( src == mnuGreen ) {
	    mnuBlue.setState(false);
	    mnuRed.setState(false);
	    mnuGreen.setState(true);
	    mnuYellow.setState(false);
	    obj.setFillColor( Color.green );
	    return;
	}
	if ( src == mnuYellow ) {
	    mnuBlue.setState(false);
	    mnuRed.setState(false);
	    mnuGreen.setState(false);
	    mnuYellow.setState(true);
	    obj.setFillColor( Color.yellow );
	    return;
	}
	if ( src == mnuCube ) {
	    mnuCube.setState(true);
	    mnuSphere.setState(false);
	    mnuCylinder.setState(false);
	    // Cube is built through the cylinder type with four sides; setSideNum restarts the
	    // animation only when the side count or type changes.
	    setSideNum( 4, 2 );
	    return;
	}
	if ( src == mnuSphere ) {
	    mnuCube.setState(false);
	    mnuSphere.setState(true);
	    mnuCylinder.setState(false);
	    setSideNum( 12, 3);
	    return;
	}
	if ( src == mnuCylinder ) {
	    mnuCube.setState(false);
	    mnuSphere.setState(false);
	    mnuCylinder.setState(true);
	    setSideNum( 12, 2);
	    return;
	}
    }

    public void paint(Graphics g) {
	g.setColor( Color.black );
	if ( obj != null )
	    obj.draw(g);
    }

    /**
     * Receives mouse events because init calls enableEvents; the popup opens at the click point on
     * the platform's trigger gesture.
     */
    protected void processMouseEvent(MouseEvent e) {
	if (e.isPopupTrigger()) {
	    popupMenu.show(this, e.getX(), e.getY());
	}
    }

    /**
     * Color.decode reads strings such as "#0000FF" or "0x0000FF" (blue); when parsing fails the
     * stack trace is printed and yellow is used instead.
     */
    public void setColor(String color) {
	Color c = Color.yellow;
	try {
	    c = Color.decode(color);
	} catch (NumberFormatException nfe) {nfe.printStackTrace();}
	if ( obj != null)
	    obj.setFillColor(c);
    }


    public void destroy() {
	obj = null;
	System.out.println("destroy()");
	bufferImage = null;
	bufferGraphics = null;
    }

    public void setWireframe(boolean b) {
	if ( obj != null )
	    obj.setWireframe(b);
    }

    /**
     * Overrides the default clear-then-paint so each frame is built off-screen and reaches the
     * screen in one drawImage.
     */
    public void update(Graphics g) {
	bufferGraphics.clearRect(0, 0, getBounds().width,
		getBounds().height);
	paint(bufferGraphics);
	g.drawImage(bufferImage, 0, 0, this);
    }

    public void actionPerformed(ActionEvent e) {
    }

    public void setSideNum(int nsides, int type) {
	// The old thread is stopped and joined first, because start creates a new thread only when
	// animateCube is null, and start then builds the new shape.
	if ( (this.nsides != nsides) || (this.m_type != type) ) {
	    stop();
	    this.nsides = nsides;
	    this.m_type = type;
	    start();
	}
    }

    public void start() {
	System.out.println("start()");
	if ( bufferGraphics != null )
	    bufferGraphics.dispose();
	// Any Graphics taken by an earlier start is disposed first, so only one context on the buffer
	// is held at a time.
	bufferGraphics = bufferImage.getGraphics();

	boolean wire = false;
	boolean hidden = true;
	Color col = Color.yellow;
	// On a restart the old shape's look carries over; on the first start the defaults are no
	// wireframe, hidden lines on and yellow fill.
	if ( obj != null ) {
	    wire = obj.isWireframe();
	    hidden = obj.isHiddenLine();
	    col = obj.getFillColor();
	}
	switch( m_type ) {
	    case 1: obj = Poly3D.createCone( nsides, SIZE);
		    break;
	    case 2: obj = Poly3D.createCylinder( nsides, SIZE);
		    break;
	    case 3: obj = Poly3D.createSphere( nsides, SIZE);
		    break;
	}
	obj.setFillColor(col);
	obj.setWireframe(wire);
	obj.setHiddenLine(hidden);
	// Places the new shape at LOCATION; run assumes this offset is already applied when it shifts
	// the shape back before rotating.
	obj.translate( LOCATION.x, LOCATION.y, 0 );
	if ( animateCube == null ) { // new thread?
	    animateCube = new Thread(this, "animateCube" );
	}
	animateCube.start();
    }

    public boolean isWireframe() {
	if  ( obj != null )
	    return obj.isWireframe();
	else
	    return false;
    }

    public Dimension getPreferredSize() {
	return new Dimension(520, 300);
    }

    public void run() {
	// The loop ends when stop sets animateCube to null or when destroy sets obj to null.
	while ( Thread.currentThread() == animateCube && obj != null) {
	    // The shape is shifted back by LOCATION, rotated by 0.9, 0.8 and 1.3 about X, Z and Y,
	    // then shifted forward again, so the offset is unchanged after each frame.
	    obj.translate(-LOCATION.x, -LOCATION.y, 0);
	    obj.rotateX(0.9);
	    obj.rotateZ(0.8);
	    obj.rotateY(1.3);
	    obj.translate(LOCATION.x, LOCATION.y, 0);
	    repaint();
	    try {
		// An interrupt from stop ends this sleep early; the catch swallows it and the loop test
		// then fails.
		Thread.sleep(30);
	    } catch(Throwable t) {}
	}
    }

    public void init() {
	System.out.println("init()");
	setBackground( Color.white);
	// The buffer takes the applet's bounds at init time and is not resized later in this class.
	bufferImage =
	    createImage(getBounds().width,
		    getBounds().height);

	enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK |
		     AWTEvent.MOUSE_EVENT_MASK);

	requestFocus();

// les menus      -------------------------------------------
	wireframe.addItemListener(this);
	hiddenLines.addItemListener(this);
	solid.addItemListener(this);

	Menu mnuColor = new Menu("Couleur");
	Menu mnuType = new Menu("Type");

	mnuBlue.addItemListener(this);
	mnuRed.addItemListener(this);
	mnuYellow.addItemListener(this);
	mnuGreen.addItemListener(this);

	mnuCube.addItemListener(this);
	mnuSphere.addItemListener(this);
	mnuCylinder.addItemListener(this);

	mnuType.add(mnuCube);
	mnuType.add(mnuSphere);
	mnuType.add(mnuCylinder);

	mnuColor.add(mnuBlue);
	mnuColor.add(mnuRed);
	mnuColor.add(mnuYellow);
	mnuColor.add(mnuGreen);

	// Menu layout: the Type and Couleur submenus, a separator item, then the three drawing modes.
	popupMenu.add(mnuType);
	popupMenu.add(mnuColor);
	popupMenu.add(new MenuItem( "-"));
	popupMenu.add(wireframe);
	popupMenu.add(hiddenLines);
	popupMenu.add(solid);

	add(popupMenu);
    validate();
    }

    public void setHiddenLine(boolean b) {
	if ( obj != null )
	    obj.setHiddenLine(b);
    }

}
