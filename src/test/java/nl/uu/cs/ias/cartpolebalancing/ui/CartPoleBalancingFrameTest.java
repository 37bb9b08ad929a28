/*
 * Tests the frame's action commands and the panel's drawing. The perform helper simulates a button
 * press by calling actionPerformed with a command string, and paint renders a panel off screen
 * into a 1024×700 image so single pixels can be checked. "Train" is checked through its printed
 * output, "New" through a running simulation and the drawn cart, and a separate class loader
 * checks that the panel still paints when its images cannot be found.
 */
package nl.uu.cs.ias.cartpolebalancing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;

import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

import nl.uu.cs.ias.cartpolebalancing.controllers.DummyController;
import nl.uu.cs.ias.cartpolebalancing.domain.CartPole;

public class CartPoleBalancingFrameTest {

	private final CartPoleBalancingFrame frame = new CartPoleBalancingFrame(new DummyController());

	@After
	public void disposeFrame() {
		frame.dispose();
	}

	private void perform(String command) {
		frame.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, command));
	}

	private static BufferedImage paint(JPanel panel) {
		// The panel is never laid out in a window, so it is given the image's size before
		// painting.
		panel.setSize(1024, 700);
		BufferedImage image = new BufferedImage(1024, 700, BufferedImage.TYPE_INT_RGB);
		panel.paint(image.getGraphics());
		return image;
	}

	@Test
	public void trainPrintsEveryEpisodeAndTheBest() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			perform("Train");
		} finally {
			System.setOut(out);
		}
		String[] lines = buffer.toString().split("\\R");
		assertEquals(101, lines.length);
		double longest = 0;
		for (int i = 0; i < 100; i++) {
			// Each of the 100 episode lines starts with its time; commas become dots because
			// String.format uses the default locale, which may write 12.5 as "12,50".
			longest = Math.max(longest, Double.parseDouble(lines[i].trim().split(" ")[0].replace(',', '.')));
		}
		// The flag and width pad to seven characters, e.g. 3.5 becomes "   3.50", matching how the
		// frame must print the best time.
		assertEquals(String.format("Best: % 7.2f s", longest), lines[100]);
	}

	@Test
	public void newSimulationIsSteppedAndDrawn() throws InterruptedException {
		perform("New");
		CartPoleBalancingPanel panel = (CartPoleBalancingPanel)frame.getContentPane().getComponent(0);
		CartPole cartPole = panel.getCartPole();
		assertNotNull(cartPole);
		double startAngle = cartPole.getPoleAngle();
		// Polls up to 20 × 50 ms, one second, for the simulation started by "New" to change the
		// angle.
		for (int i = 0; i < 20 && cartPole.getPoleAngle() == startAngle; i++) {
			Thread.sleep(50);
		}
		assertNotEquals(startAngle, cartPole.getPoleAngle(), 0);

		int cartX = (int)cartPole.getCartPosition();
		// The pixel at the cart's x, at row 599 (one above 100 px from the bottom), must be drawn
		// gray.
		assertEquals(Color.GRAY.getRGB(), paint(panel).getRGB(cartX, 700 - 100 - 1));
	}

	@Test
	public void panelWithoutItsImagesStillPaints() throws Exception {
		URL classes = CartPole.class.getProtectionDomain().getCodeSource().getLocation();
		// With a null parent this loader defines the classes itself instead of delegating, and it
		// hides every resource under data/img/, so the panel runs as if its images were absent.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, null) {
			@Override
			public URL getResource(String name) {
				return name.startsWith("data/img/") ? null : super.getResource(name);
			}
		}) {
			// These classes differ from the test's own copies, so they are reached by reflection
			// and cast only to JPanel.
			JPanel panel = (JPanel)loader.loadClass(CartPoleBalancingPanel.class.getName()).getConstructor().newInstance();
			Class<?> cartPoleClass = loader.loadClass(CartPole.class.getName());
			Object cartPole = cartPoleClass.getConstructor(double.class, double.class).newInstance(512, 0.05);
			panel.getClass().getMethod("setCartPole", cartPoleClass).invoke(panel, cartPole);
			// At x 512, 50 px above the bottom, the panel must paint green darkened twice when its
			// images are missing.
			assertEquals(Color.GREEN.darker().darker().getRGB(), paint(panel).getRGB(512, 700 - 50));
		}
	}
}
