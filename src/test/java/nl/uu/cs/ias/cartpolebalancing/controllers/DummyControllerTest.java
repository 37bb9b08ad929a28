/*
 * Checks DummyController's force for a status in which only the pole angle is set.
 */
package nl.uu.cs.ias.cartpolebalancing.controllers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import nl.uu.cs.ias.cartpolebalancing.service.CartPoleStatus;

public class DummyControllerTest {

	/**
	 * The angle is given in degrees and converted to radians, with position and velocities left at
	 * zero.
	 */
	private static double force(double degrees) {
		return new DummyController().provideForce(new CartPoleStatus(0, 0, Math.toRadians(degrees), 0));
	}

	@Test
	public void pushesTowardsTheLeaningSideOutsideOneDegree() {
		assertEquals(30, force(1.5), 0);
		assertEquals(-30, force(-1.5), 0);
		// At 0.5 degrees the pole is within one degree of upright, so no force is applied.
		assertEquals(0, force(0.5), 0);
	}
}
