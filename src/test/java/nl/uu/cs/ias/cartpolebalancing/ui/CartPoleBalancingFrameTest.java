package nl.uu.cs.ias.cartpolebalancing.ui;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

import nl.uu.cs.ias.cartpolebalancing.controllers.DummyController;

public class CartPoleBalancingFrameTest {

	private final CartPoleBalancingFrame frame = new CartPoleBalancingFrame(new DummyController());

	@After
	public void disposeFrame() {
		frame.dispose();
	}

	private void perform(String command) {
		frame.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, command));
	}

	@Test
	public void trainPrintsEveryEpisodeAndTheBest() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			perform("Train");
		} finally {
			System.setOut(out);
		}
		String[] lines = buffer.toString().split("\\R");
		assertEquals(101, lines.length);
		double longest = 0;
		for (int i = 0; i < 100; i++) {
			longest = Math.max(longest, Double.parseDouble(lines[i].trim().split(" ")[0].replace(',', '.')));
		}
		assertEquals(String.format("Best: % 7.2f s", longest), lines[100]);
	}
}
