/*
 * Draws the current cart-pole model. Both images are loaded once in the constructor.
 * paintComponent draws the cart, with the pole rotated by the model's angle, only when a model and
 * both images exist, and then always paints the ground strip. The frame sets, clears and reads
 * back the model, and each change triggers a repaint.
 */
package nl.uu.cs.ias.cartpolebalancing.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import nl.uu.cs.ias.cartpolebalancing.domain.CartPole;

/**
 * A panel that displays a Cart Pole Balancing Problem.
 * 
 */
public class CartPoleBalancingPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final String CART_IMAGE_FILE = "data/img/golf-cart-cki-small.gif";
	private static final String POLE_IMAGE_FILE = "data/img/pole-tree-wide.gif";
	/**
	 * Height in pixels of the ground band; the cart's bottom edge rests on its top edge.
	 */
	private static final int CART_BOTTOM_MARGIN = 100;

	private BufferedImage cartImage;
	private BufferedImage poleImage;
	
	private CartPole cartPole = null;

	public CartPoleBalancingPanel() {
		setBackground(Color.WHITE);
		try {	
			// When the image is not on the classpath, both images are read from paths relative to
			// the working directory.
			if(getClass().getResource("/" + CART_IMAGE_FILE) == null) {
				// read locally
				cartImage = ImageIO.read(new File(CART_IMAGE_FILE));
				poleImage = ImageIO.read(new File(POLE_IMAGE_FILE));				
			} else {
				// read from jar file
				cartImage = ImageIO.read(getClass().getResource("/" + CART_IMAGE_FILE));
				poleImage = ImageIO.read(getClass().getResource("/" + POLE_IMAGE_FILE));	
			}
		} catch (IOException e) {
			// After a read error the images can stay null, and then the cart and pole are not
			// drawn.
			e.printStackTrace();
		}
	}
	
	public CartPole getCartPole() {
		return cartPole;
	}
	
	public void setCartPole(CartPole cartPole) {
		this.cartPole = cartPole;
		repaint();
	}
	
	public void clearCartPole() {
		this.cartPole = null;
		repaint();
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	@Override
	protected void paintComponent(Graphics g) {
		// clear panel
		super.paintComponent(g);
		
		if (cartPole != null && cartImage != null && poleImage != null) {
			drawCartPole(g);
		}
		
		// draw grass
		g.setColor(Color.GREEN.darker().darker());
		g.fillRect(0, getHeight() - CART_BOTTOM_MARGIN, getWidth(), CART_BOTTOM_MARGIN);
		g.setColor(Color.BLACK);
		g.fillRect(0, getHeight() - CART_BOTTOM_MARGIN, getWidth(), 2);
	}

	private void drawCartPole(Graphics g) {
		// calculate cart position
		double cartPosition = cartPole.getCartPosition() % getWidth();
		if (cartPosition < 0) {
			cartPosition += getWidth();
		}
		
		// size of the cart image in pixels
		int cartWidth = cartImage.getWidth(null);
		int cartHeight = cartImage.getHeight(null);
		
		// Calculate cart position
		int cartTopLeftX = (int)cartPosition - cartWidth/2;
		int cartTopLeftY = getHeight() - CART_BOTTOM_MARGIN - cartHeight;
		
		// The pole's base sits at the top center of the cart.
		int poleBottomX = (int)cartPosition;
		int poleBottomY = cartTopLeftY;
		
		// Calculate rotated pole image
		Image rotatedImage = rotateImage(poleImage,cartPole.getPoleAngle());
		
			// draw pole
		g.drawImage(rotatedImage, poleBottomX - poleImage.getWidth(null)/2, poleBottomY - poleImage.getHeight(null), null);	
		
			// draw cart
		g.drawImage(cartImage, cartTopLeftX, cartTopLeftY, null);
	}
	
	 public BufferedImage rotateImage(BufferedImage inputImage, double radians) {
		  // rotate around the bottom center of the image; the angle is in radians
		  AffineTransform affineTransform = new AffineTransform();
		  // The pivot is the image's bottom center, so the pole turns about its base. Since y
		  // points down, a positive angle tilts the top to the right.
		  affineTransform.rotate(radians, inputImage.getWidth() / 2.0, inputImage.getHeight());
		  BufferedImageOp bufferedImageOp =
		    new AffineTransformOp(
		    affineTransform,
		    AffineTransformOp.TYPE_BILINEAR);
		  return bufferedImageOp.filter(inputImage, null);
	 }
}
