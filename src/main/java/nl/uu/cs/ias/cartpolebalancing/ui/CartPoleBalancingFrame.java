/*
 * Builds the main window and runs the model in two modes. Program > New hands a fresh CartPole to
 * the panel, and a background thread then steps it every 50 ms with the controller's force and
 * repaints. Program > Train runs 100 episodes inside the menu handler without drawing, each until
 * the pole falls or 100 simulated seconds pass, then prints each duration and the best. The
 * panel's current CartPole is the state shared by the handler and the thread.
 */
package nl.uu.cs.ias.cartpolebalancing.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import nl.uu.cs.ias.cartpolebalancing.controllers.KeyController;
import nl.uu.cs.ias.cartpolebalancing.domain.CartPole;
import nl.uu.cs.ias.cartpolebalancing.service.CartPoleController;

/**
 * Main Frame that creates the whole environment for the cart pole balancing problem.
 * 
 */
public class CartPoleBalancingFrame extends JFrame implements ActionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Serves as the physics step in seconds and, times 1000, as the thread's 50 ms sleep, so the
	 * live view runs at roughly real time.
	 */
	private static final double UPDATE_INTERVAL = 0.05; 			// 1/20 of a second.
	private static final int TRAIN_STEPS = 100; 
	private static final double MAX_TIME = 100; // after 100 seconds we stop monitoring model results
	private static final String MENU_PROGRAM_NEW = "New";
	private static final String MENU_PROGRAM_TRAIN = "Train";
	
	private CartPoleBalancingPanel cartPolePanel;
	private CartPoleController cartPoleController;
	
	/**
	 * Creates a GUI to monitor the model evolution according to the 
	 * control provided by the provided controller instance.
	 * 
	 * @param 	cartPoleController the controller to be applied on the
	 * 					controlled system.
	 */
	public CartPoleBalancingFrame(CartPoleController cartPoleController) {
		super("Cart-Pole Balancing");
		setSize(1024, 768);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setJMenuBar(createMenuBar());
		this.cartPoleController = cartPoleController;
		cartPolePanel = new CartPoleBalancingPanel();
		getContentPane().add(cartPolePanel);
		// Only KeyController needs the frame, to attach its key listener.
		if (cartPoleController instanceof KeyController) {
			((KeyController)cartPoleController).setFrame(this);
		}
		// The thread runs for the whole program and idles until New gives the panel a CartPole.
		new ControlThread().start();
	}

	private JMenuBar createMenuBar() {
		JMenuBar menuBar = new JMenuBar();
		
		JMenu programMenu = new JMenu("Program");
		programMenu.add(createMenuItem(MENU_PROGRAM_NEW));
		programMenu.add(createMenuItem(MENU_PROGRAM_TRAIN));
		menuBar.add(programMenu);
		
		return menuBar;
	}

	private JMenuItem createMenuItem(String text) {
		JMenuItem menuItem = new JMenuItem(text);
		menuItem.setActionCommand(text);
		menuItem.addActionListener(this);
		return menuItem;
	}

	/**
	 * (Re)starts a controlled model simulation or trains the controller.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(MENU_PROGRAM_NEW)) {
			// create the cart pole model
			CartPole cartPole = new CartPole(getWidth()/2, UPDATE_INTERVAL);
			// The controller is reset before the new model reaches the panel, so the thread never
			// asks it for a force on that model before the reset.
			cartPoleController.startSimulation();
			cartPolePanel.setCartPole(cartPole);
		} else if (e.getActionCommand().equals(MENU_PROGRAM_TRAIN)) {
			// With no model in the panel, the thread stops stepping during training.
			cartPolePanel.setCartPole(null);
			cartPolePanel.repaint();
			double best = 0.0;
			for (int step=0; step < TRAIN_STEPS;step++) {
				CartPole cartPole = new CartPole(getWidth()/2, UPDATE_INTERVAL);
				double seconds = 0.0;
				cartPoleController.startTraining(step, TRAIN_STEPS);
				while (cartPole.isStanding() && seconds < MAX_TIME) {
					seconds += UPDATE_INTERVAL;
					cartPole.update(cartPoleController.provideForce(cartPole.getCurrentStatus()));
				}
				// Repeatedly adding 0.05 can carry seconds slightly past 100, so the value is
				// clamped. For example, a run that never falls reports 100.00.
				seconds = Math.min(seconds,MAX_TIME);
				best = Math.max(best, seconds);
				System.out.println(String.format("% 7.2f s",seconds));
			}
			cartPoleController.endTraining();
			System.out.println(String.format("Best: % 7.2f s",best));
		}
	}

	private class ControlThread extends Thread {
		public void run() {
			while (true) {
				try {
					sleep((long)(UPDATE_INTERVAL * 1000));
				} catch (InterruptedException e) {
				}
				// The model is read once into a local, so a concurrent setCartPole(null) cannot
				// swap it between the null check and the update.
				CartPole cartPole = cartPolePanel.getCartPole();
				if (cartPole != null) {
					double force = cartPoleController.provideForce(cartPole.getCurrentStatus());
					cartPole.update(force);
					cartPolePanel.repaint();
				} 
			}
		}
	}

}
