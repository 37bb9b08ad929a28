package nl.uu.cs.ias.cartpolebalancing.service;

/**
 * Information that represent the current status of the Cart Pole Balancing system.
 * 
 */
public class CartPoleStatus {
	
	/**
	 * These are set only in the constructor and have no setters, so a status is a snapshot and
	 * later CartPole updates do not change it.
	 */
	private double cartPosition;
	private double cartVelocity;
	private double poleAngle;
	private double poleAngularVelocity;
	
	/**
	 * @param cartPosition
	 * @param cartVelocity
	 * @param poleAngle
	 * @param poleAngularVelocity
	 */
	public CartPoleStatus(double cartPosition, double cartVelocity,
			double poleAngle, double poleAngularVelocity) {
		super();
		this.cartPosition = cartPosition;
		this.cartVelocity = cartVelocity;
		this.poleAngle = poleAngle;
		this.poleAngularVelocity = poleAngularVelocity;
	}

	public double getCartPosition() {
		return cartPosition;
	}

	public double getCartVelocity() {
		return cartVelocity;
	}

	public double getPoleAngle() {
		return poleAngle;
	}

	public double getPoleAngularVelocity() {
		return poleAngularVelocity;
	}
	
}
