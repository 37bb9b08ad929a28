/*
 * Tests the command-line entry point by running Main.main with given arguments and checking what
 * it prints or which window it opens. The run helper swaps System.out for an in-memory stream and
 * restores it in finally, so a throwing main cannot leave later tests printing into the buffer.
 * The three cases are no arguments, an unusable class name and a working controller.
 */
package nl.uu.cs.ias.cartpolebalancing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MainTest {

	private static String run(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush pushes each printed line into the buffer before it is read back.
		System.setOut(new PrintStream(buffer, true));
		try {
			Main.main(args);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	public void noArgumentPrintsUsage() {
		// The \R pattern matches any line break, so the check holds for both \n and \r\n
		// separators.
		String[] lines = run().split("\\R");
		assertEquals(2, lines.length);
		assertEquals("Usage: java nl.uu.cs.ias.cartpolebalancing.Main <controller-class>", lines[0]);
		assertEquals("e.g.: java nl.uu.cs.ias.cartpolebalancing.Main nl.uu.cs.ias.cartpolebalancing.controllers.DummyController", lines[1]);
	}

	@Test
	public void wrongControllerClassPrintsOneLineError() {
		// Trim drops the trailing line break, so each error must be exactly one line.
		assertEquals("Provided controller class: no.such.Controller not found.", run("no.such.Controller").trim());
		assertEquals("Provided controller class: java.lang.String does not implement the CartPoleController interface.",
				run("java.lang.String").trim());
	}

	@Test
	public void dummyControllerOpensFrame() {
		// Snapshot of the existing frames, so the frame opened by main can be found as the one not
		// in this list.
		List<Frame> before = Arrays.asList(Frame.getFrames());
		// A successful start must print nothing at all.
		assertEquals("", run("nl.uu.cs.ias.cartpolebalancing.controllers.DummyController"));
		Frame frame = Arrays.stream(Frame.getFrames()).filter(f -> !before.contains(f)).findFirst().orElse(null);
		assertNotNull(frame);
		try {
			assertTrue(frame.isVisible());
			assertEquals("Cart-Pole Balancing", frame.getTitle());
		} finally {
			frame.dispose();
		}
	}
}
