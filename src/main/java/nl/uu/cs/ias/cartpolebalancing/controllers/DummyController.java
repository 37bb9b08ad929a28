package nl.uu.cs.ias.cartpolebalancing.controllers;

import nl.uu.cs.ias.cartpolebalancing.service.CartPoleController;
import nl.uu.cs.ias.cartpolebalancing.service.CartPoleStatus;

/**
 * Dummy implementation of the CartPoleController interface.
 * 
 * Please note that the Usage of the training method is not implemented.
 */
public class DummyController implements CartPoleController {

	/**
	 * Basic reaction scheme: push towards the side the pole leans to,
	 * apply no force while the pole is within one degree of upright.
	 * 
	 * @see nl.uu.cs.ias.cartpolebalancing.service.CartPoleController#provideForce(nl.uu.cs.ias.cartpolebalancing.service.CartPoleStatus)
	 */
	@Override
	public double provideForce(CartPoleStatus currentStatus) {
		// Math.PI / 180 is one degree in radians. Angles above it get +30, angles below minus one
		// degree get -30, and the band in between gets 0.
		if (currentStatus.getPoleAngle() > Math.PI / 180) {
			return 30;
		} else if (currentStatus.getPoleAngle() < -Math.PI / 180) {
			return -30;
		} else {
			return 0;
		}	
	}

	/**
	 * There is no state to reset, so the simulation and training hooks do nothing.
	 */
	@Override
	public void startSimulation() {
	}	
	
	/**
	 * Don't do much in this case. 
	 * 
	 * @see nl.uu.cs.ias.cartpolebalancing.service.CartPoleController#startTraining(int, int)
	 */
	@Override
	public void startTraining(int step, int totalSteps) {
	}

	@Override
	public void endTraining() {
	}
}
