/*
 * Checks that a KeyController attached to a frame turns arrow-key events sent to that frame into
 * cart forces. An all-zero status is passed each time, so the returned force depends only on the
 * keys pressed and released.
 */
package nl.uu.cs.ias.cartpolebalancing.controllers;

import static org.junit.Assert.assertEquals;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import org.junit.Test;

import nl.uu.cs.ias.cartpolebalancing.service.CartPoleStatus;
import nl.uu.cs.ias.cartpolebalancing.ui.CartPoleBalancingFrame;

public class KeyControllerTest {

	@Test
	public void arrowKeysOnTheFramePushTheCart() {
		KeyController controller = new KeyController();
		CartPoleBalancingFrame frame = new CartPoleBalancingFrame(controller);
		CartPoleStatus status = new CartPoleStatus(0, 0, 0, 0);
		try {
			sendKey(frame, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
			assertEquals(50, controller.provideForce(status), 0);
			// RIGHT is still held here, so the most recently pressed key decides the direction.
			sendKey(frame, KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT);
			assertEquals(-50, controller.provideForce(status), 0);
			// Releasing LEFT yields zero even though RIGHT was never released.
			sendKey(frame, KeyEvent.KEY_RELEASED, KeyEvent.VK_LEFT);
			assertEquals(0, controller.provideForce(status), 0);
		} finally {
			frame.dispose();
		}
	}

	/**
	 * Hands the key event to the frame itself, as when the window has the keyboard focus.
	 */
	private static void sendKey(CartPoleBalancingFrame frame, int id, int keyCode) {
		// redispatchEvent delivers the event straight to the frame without the focus manager
		// re-routing it, so the result does not depend on which window really holds focus.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(frame,
				new KeyEvent(frame, id, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}
}
