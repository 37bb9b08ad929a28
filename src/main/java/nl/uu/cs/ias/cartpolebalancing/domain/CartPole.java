package nl.uu.cs.ias.cartpolebalancing.domain;

import nl.uu.cs.ias.cartpolebalancing.service.CartPoleStatus;

/**
 * Model of a Cart Pole Balancing setting.
 * 
 * Variables used within this class:
 * 	M:		Mass Cart
 * 	m:		Mass Pole/Stick
 * 	poleMass_Length: mass of the Pole times half of its length
 * 	force:	Force applied to the Cart
 * 	
 */
public class CartPole {
	
	private static final double GRAVITY = 9.81; // accerlation of gravity m/s^2
	
	private static final double MASSCART = 1.0; // Cart mass in kg
	private static final double MASSPOLE = 0.1; // Pole mass in kg
	private static final double TOTAL_MASS = MASSCART + MASSPOLE; // Total mass in kg
	
	private static final double LENGTH = 1.0; // length of the pole/stick in meters
	/**
	 * Equals MASSPOLE times half of LENGTH: 0.1 * 0.5 = 0.05. Change it together with those two.
	 */
	private static final double POLEMASS_LENGTH = 0.05;
	
	// Minimum and maximum angle allowed, after angle exceeded min/max we say that the pole
	// is "fallen over".
	private static final double MIN_ANGLE = -1.5533430342749535; // 89 degrees in radians 
	/**
	 * isStanding uses strict comparisons, so an angle equal to either limit counts as fallen.
	 */
	private static final double MAX_ANGLE = 1.5533430342749535; // 89 degrees in radians 
	
	// Time step of a single update in seconds
	private double updateInterval;
	
	private double cartPosition; // position of the cart
	private double cartVelocity; // velocity of the cart
	private double poleAngle; // angle of the stick/pole in radians (assume straight up is zero radians)
	private double poleAngularVelocity; // angular velocity of the pole
	
	public CartPole(double cartPosition, double updateInterval) {
		this.cartPosition = cartPosition;
		this.cartVelocity = 0;
		// Math.random() in [0, 1) minus 0.5, times 10, gives [-5, 5) degrees, which is then
		// converted to radians.
		this.poleAngle = 10 * (Math.random() - 0.5) * Math.PI / 180; // Start off at a random angle [-5, 5] degrees
		this.poleAngularVelocity = 0;
		this.updateInterval = updateInterval;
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
	
	public boolean isStanding() {
		return poleAngle > MIN_ANGLE && poleAngle < MAX_ANGLE;
	}
	
	public CartPoleStatus getCurrentStatus() {
		return new CartPoleStatus(cartPosition,cartVelocity,poleAngle,poleAngularVelocity);
	}
	
	/**
	 * Think off as .. in = State X, parameters = action a, out = State Y, f(x,a) --> y
	 * 
	 * Applies a single Euler step to calculate the new state of the system
	 * 
	 * @param appliedForce Force applied on the cartPole cart
	 */
	public void update(double appliedForce) {
		// Calculate cosine and sine of the pole angle
		double cosPoleAngle = Math.cos(poleAngle);
		double sinPoleAngle = Math.sin(poleAngle);
		
		// adjust magnitude of the step-size
		appliedForce = appliedForce * updateInterval;
		
		// appliedForce has already been scaled by updateInterval: 30 becomes 1.5 at 0.05 s. temp
		// is also used directly as this step's cart position change.
		double temp = (appliedForce + POLEMASS_LENGTH * (poleAngularVelocity*poleAngularVelocity) * sinPoleAngle) / TOTAL_MASS;
        // LENGTH / 2 is the half-length of the pole.
        double poleAngularAcceleration = (GRAVITY * sinPoleAngle - cosPoleAngle * temp) / (LENGTH / 2 * (4.0/3.0 - MASSPOLE * (cosPoleAngle*cosPoleAngle) / TOTAL_MASS));
        double cartPositionDelta = temp;
		
        // Set new  values of the system
        this.cartPosition = cartPosition + cartPositionDelta;
        this.cartVelocity = cartPositionDelta / updateInterval;
        // The angle advances with the old angular velocity before that velocity is updated.
        // Swapping these two lines changes the integration.
        this.poleAngle = poleAngle + updateInterval * poleAngularVelocity;
        this.poleAngularVelocity = poleAngularVelocity + updateInterval * poleAngularAcceleration;
		
		// Clamping to the limit makes isStanding false from here on and stops the pole from moving
		// further.
		if (poleAngle > MAX_ANGLE) {
			poleAngle = MAX_ANGLE;
			poleAngularVelocity = 0;
		} else if (poleAngle < MIN_ANGLE) {
			poleAngle = MIN_ANGLE;
			poleAngularVelocity = 0;
		}
		
	}
}
