package nl.uu.cs.ias.cartpolebalancing.service;

/**
 * Interface that defines the interaction with any implementation of 
 * a Cart Pole Balancing Controller. The function provideForce takes as input the current
 * status of the Cart Pole, and returns the force that should be applied to the cart.
 * 
 */
public interface CartPoleController {

	/**
	 * This notifies the controller that a new simulation will be started. The controller
	 * can prepare for that.
	 * 
	 * This function may be needed to reset the internal status of the controller.
	 */
	public abstract void startSimulation();
	
	/**
	 * This notifies the controller that a new training session will be started. The controller
	 * can prepare for that.
	 *
	 * This is useful in case the training try to change some properties when it knows
	 * that more training iterations are yet to come (e.g. to change the exploration rate in Q-Learning).
	 * 
	 * @param step					index of the training step
	 * @param totalSteps		total numbers of training steps to be performed
	 */
	public abstract void startTraining(int step,int totalSteps);
	
	/**
	 * This notifies the controller that all training sessions have ended.
	 */
	public abstract void endTraining();

	/**
	 * Given the current status of the Cart Pole Balancing system,
	 * this function returns the force to apply on the cart to keep
	 * the pole in standing position.
	 * 
	 * @param 	cartPoleStatus the information of the current status of the
	 * 					controlled system.
	 * @return	the force to apply to the cart.
	 */
	public abstract double provideForce(CartPoleStatus cartPoleStatus);

}
