package nl.uu.cs.ias.cartpolebalancing;

import nl.uu.cs.ias.cartpolebalancing.controllers.DummyController;
import nl.uu.cs.ias.cartpolebalancing.service.CartPoleController;
import nl.uu.cs.ias.cartpolebalancing.ui.CartPoleBalancingFrame;

public class Main {

	
	/**
	 * Creates a controlled environment with a given controller.
	 * 
	 * @param args java program requires the name of the CartPoleBalancingController
	 *        that needs to be tested, the name can either refer to an internal 
	 *        class (nl.uu.cs.ias.cartpolebalancing.controllers.DummyController) or
	 *        an external one, which needs to be on the classpath.
	 */
	public static void main(String[] args) {
		// Exactly one argument is required. Any other count only prints usage, and no frame is
		// created.
		if (args.length != 1) {
			System.out.println("Usage: java "+Main.class.getName()+" <controller-class>");
			System.out.println("e.g.: java "+Main.class.getName()+" "+DummyController.class.getName());
		} else {
			String controllerClassName = args[0];
			try {
				// create the controller
				@SuppressWarnings("rawtypes")
				Class controllerClass = Class.forName(controllerClassName);
				// newInstance needs an accessible no-argument constructor. A loaded class that
				// does not implement CartPoleController fails at this cast with a
				// ClassCastException.
				@SuppressWarnings("unchecked")
				CartPoleController cartPoleController = (CartPoleController)controllerClass.newInstance();
				// create main frame
				CartPoleBalancingFrame cartPoleBalancingFrame = new CartPoleBalancingFrame(cartPoleController);
				// The frame constructor has already started the control thread, so showing the
				// frame is the last step.
				cartPoleBalancingFrame.setVisible(true);
			} catch (ClassNotFoundException e) {
				System.out.println("Provided controller class: "+controllerClassName+" not found.");
			} catch (IllegalAccessException e) {
				System.out.println("Provided controller class: "+controllerClassName+" not accessable.");
			} catch (InstantiationException e) {
				System.out.println("Provided controller class: "+controllerClassName+" could not be instantiated.");
			} catch (ClassCastException e) {
				System.out.println("Provided controller class: "+controllerClassName+" does not implement the CartPoleController interface.");
			}
		}		
	}

}
