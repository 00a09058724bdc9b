/*
 * Tests the HTML report writer: starting a report, adding rows, closing it and capturing
 * screenshots. Each test writes into its own temporary folder, which the rule deletes afterwards.
 * The screenshot test needs chromedriver and Chromium at fixed system paths.
 */
package org.ixnovel.reports;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

	public class ReportingTest 
{
		@Rule
		public TemporaryFolder tmp = new TemporaryFolder();
		/**
		 * JUnit 4 creates a new test object for each test method, so this field is fresh in every
		 * test.
		 */
		Reporting report = new Reporting();

		/**
		 * Reads the whole file as UTF-8 text so that the assertions can search the generated HTML.
		 */
		String read(String path) throws Exception
		{
			return Files.readString(new File(path).toPath());
		}

		@Test
		public void startReportWritesHeaderAndReplacesOldReport() throws Exception
		{
			String path = report.InitializeindivialReport(tmp.getRoot().getPath(), "run1");
			File folder = new File(tmp.getRoot(), "CustomAction");
			assertEquals(new File(folder, "run1.html").getPath(), path);
			assertTrue(folder.isDirectory());
			String html = read(path);
			for (String text : new String[] {"<title>Report", "Custom Action Report", "Test step", "Expected Result", "Actual Result", "<b>Result</b>"})
				assertTrue(text, html.contains(text));
			// A row written and then a second start with the same name proves that starting
			// overwrites the file rather than appending to it.
			report.CreateReport(1, "old row", "x", "Pass", "", path);
			report.InitializeindivialReport(tmp.getRoot().getPath(), "run1");
			assertFalse(read(path).contains("old row"));
		}

		@Test
		public void passIsGreenWithoutLinkAndOtherResultsLinkToScreenshot() throws Exception
		{
			String path = report.InitializeindivialReport(tmp.getRoot().getPath(), "rows");
			// The mixed case "pASS" shows that the pass check ignores case; pass rows are dark
			// green and have no screenshot link.
			report.CreateReport(1, "title shown", "Home", "pASS", "one.png", path);
			String html = read(path);
			assertTrue(html.contains("<FONT COLOR=#006400 FACE= Arial  SIZE=2><b>pASS</b>"));
			assertFalse(html.contains("<a href"));
			// The space in the screenshot path shows that the href keeps the path exactly as
			// given, without escaping.
			report.CreateReport(2, "title shown", "", "Fail", "my shots/two.png", path);
			assertTrue(read(path).contains("<FONT COLOR=#8B0000 FACE= Arial  SIZE=2><b><a href=\"my shots/two.png\">Fail</a>"));
		}

		@Test
		public void closeAppendsEndTagsAfterRows() throws Exception
		{
			String path = report.InitializeindivialReport(tmp.getRoot().getPath(), "end");
			report.CreateReport(1, "e", "a", "Pass", "", path);
			report.End_DetailedReport(path);
			String html = read(path);
			// The end check proves that the closing tags come last, after every row already
			// written.
			assertTrue(html.endsWith("</tr>\n</table>\n</body>\n</html>"));
			assertTrue(html.contains("<b>e</b>"));
		}

		@Test
		public void screenshotIsPngAndQuitDriverWritesNothing() throws Exception
		{
			System.setProperty("webdriver.chrome.driver", "/usr/bin/chromedriver");
			ChromeOptions options = new ChromeOptions().setBinary("/usr/bin/chromium");
			options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--disable-background-networking", "--disable-component-update", "--disable-sync", "--no-first-run");
			ChromeDriver driver = new ChromeDriver(options);
			File shot = new File(tmp.getRoot(), "shot.png");
			File none = new File(tmp.getRoot(), "none.png");
			try
			{
				// A data URL renders inline HTML, so no network is needed.
				driver.get("data:text/html,<h1>Hello</h1>");
				report.CaptureScreenshot(driver, shot.getPath());
			}
			finally
			{
				driver.quit();
			}
			byte[] png = Files.readAllBytes(shot.toPath());
			// These four bytes open the standard PNG signature.
			assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, java.util.Arrays.copyOf(png, 4));
			// The driver has already quit, so the capture must fail without throwing and must
			// leave no file behind.
			report.CaptureScreenshot(driver, none.getPath());
			assertFalse(none.exists());
		}
}
