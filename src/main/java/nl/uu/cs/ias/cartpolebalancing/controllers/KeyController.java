/*
 * Maps the arrow keys to a fixed cart force. A key listener attached to a frame writes keyForce,
 * and provideForce returns whatever value it holds when the simulation asks.
 */
package nl.uu.cs.ias.cartpolebalancing.controllers;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;

import nl.uu.cs.ias.cartpolebalancing.service.CartPoleController;
import nl.uu.cs.ias.cartpolebalancing.service.CartPoleStatus;

/**
 * An implementation of the CartPoleController that translates the presence
 * of one of the Key-Left or Key-Right buttons into a corresponding force.
 * 
 */
public class KeyController implements CartPoleController {

	/**
	 * Current force: -50 while Left is held, 50 while Right is held, 0 otherwise.
	 */
	public int keyForce;

	public KeyController() {
		keyForce = 0;
	}
	
	private class KeyListener extends KeyAdapter {
		public void keyPressed(KeyEvent ke) {
			if (ke.getKeyCode() == KeyEvent.VK_LEFT) {
				keyForce = -50;
			}
			if (ke.getKeyCode() == KeyEvent.VK_RIGHT) {
				keyForce = 50;
			}
		}
		/**
		 * Releasing any key resets the force to 0, even while the other arrow is still held down.
		 */
		public void keyReleased(KeyEvent ke) {
			keyForce = 0;
		}
	}
	
	
	public void setFrame(JFrame frame) {
		frame.addKeyListener(new KeyListener());
	}
	
	/**
	 * @see nl.uu.cs.ias.cartpolebalancing.service.CartPoleController#provideForce(nl.uu.cs.ias.cartpolebalancing.service.CartPoleStatus)
	 */
	@Override
	public double provideForce(CartPoleStatus currentStatus) {
		return keyForce;
	}

	@Override
	public void startSimulation() {
	}
	
	@Override
	public void startTraining(int step, int totalSteps) {
	}

	@Override
	public void endTraining() {
	}
}
