package sample;
public class Rethrow {
	public void run(Runnable r) {
		// Precise rethrow lets this compile without a throws clause; the test expects no TD
		// report.
		try { r.run(); } catch (Throwable t) { System.out.println("x"); throw t; }
	}
}
