/*
 * Opens each URL given after the report folder in headless Chromium, saves one screenshot and one
 * report row per page, then closes the report and prints its path. The report must be started
 * before any row is written and ended after the last one.
 */
import java.io.File;

import org.ixnovel.reports.Reporting;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

/** Opens each URL in headless Chromium and writes one report row per page. Usage: REPORT_FOLDER URL... */
public class ReportExample
{
	public static void main(String[] args) throws Exception
	{
		Reporting report = new Reporting();
		// args[0] is both the report root and the screenshot folder; per the tests, the returned
		// path is example.html inside a CustomAction subfolder.
		String path = report.InitializeindivialReport(args[0], "example");

		System.setProperty("webdriver.chrome.driver", "/usr/bin/chromedriver");
		ChromeOptions options = new ChromeOptions().setBinary("/usr/bin/chromium");
		options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--disable-background-networking", "--disable-component-update", "--disable-sync", "--no-first-run");
		ChromeDriver driver = new ChromeDriver(options);
		try
		{
			// Steps start at 1 because args[0] is the folder, so screenshots are named step1.png,
			// step2.png and so on.
			for (int step = 1; step < args.length; step++)
			{
				driver.get(args[step]);
				String screenshot = new File(args[0], "step" + step + ".png").getAbsolutePath();
				report.CaptureScreenshot(driver, screenshot);
				String title = driver.getTitle();
				// An empty title is a Fail, and per the tests a Fail row links to its screenshot;
				// any other title is a Pass.
				report.CreateReport(step, "page has a title", title, title.isEmpty() ? "Fail" : "Pass", screenshot, path);
			}
			// If a page throws, this is skipped, but the finally block still quits the browser.
			report.End_DetailedReport(path);
		}
		finally
		{
			driver.quit();
		}
		System.out.println(path);
	}
}
