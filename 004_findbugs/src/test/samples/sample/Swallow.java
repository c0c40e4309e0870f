package sample;
public class Swallow {
	public void run(Runnable r) {
		// The Throwable is printed past and dropped; the test expects exactly one TD report.
		try { r.run(); } catch (Throwable t) { System.out.println("x"); }
	}
}
