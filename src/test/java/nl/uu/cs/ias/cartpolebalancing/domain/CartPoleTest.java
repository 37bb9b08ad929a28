/*
 * Exercises CartPole's update step: an unforced pole must fall and then stay clamped at 89 degrees
 * on either side, and a single push must move the cart in the push's direction.
 */
package nl.uu.cs.ias.cartpolebalancing.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CartPoleTest {

	/**
	 * Magnitude the angle is expected to be held at once the pole has fallen.
	 */
	private static final double LIMIT_ANGLE = Math.toRadians(89);

	@Test
	public void poleLeftAloneFallsAndStaysAtTheLimit() {
		CartPole cartPole = new CartPole(0, 0.05);
		// The 2000-step cap ends the loop even if the pole never falls; the assertions below then
		// fail instead of the test hanging.
		for (int step = 0; step < 2000 && cartPole.isStanding(); step++) {
			cartPole.update(0);
		}
		assertFalse(cartPole.isStanding());
		assertEquals(LIMIT_ANGLE, Math.abs(cartPole.getPoleAngle()), 1e-12);
		// Further updates after the fall must keep the angle pinned and the pole down.
		cartPole.update(0);
		cartPole.update(0);
		assertFalse(cartPole.isStanding());
		assertEquals(LIMIT_ANGLE, Math.abs(cartPole.getPoleAngle()), 1e-12);
	}

	@Test
	public void forceMovesTheCartItsWay() {
		// Starting at 100 means either direction of movement shows as a change from a nonzero
		// position.
		CartPole right = new CartPole(100, 0.05);
		right.update(30);
		assertTrue(right.getCartPosition() > 100);
		assertTrue(right.getCurrentStatus().getCartVelocity() > 0);
		CartPole left = new CartPole(100, 0.05);
		left.update(-30);
		assertTrue(left.getCartPosition() < 100);
		assertTrue(left.getCurrentStatus().getCartVelocity() < 0);
	}
}
