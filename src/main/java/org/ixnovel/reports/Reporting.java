package org.ixnovel.reports;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;

	/**
	 * Builds one HTML report in three calls: InitializeindivialReport writes the header,
	 * CreateReport appends one row per call, and End_DetailedReport closes the tags. Each call
	 * opens and closes its own writer.
	 */
	public class Reporting 
{

	 	
	 	
		String timestamp ;
		String timestamp1 ;
		BufferedReader bf;
		public String htmlsheetname;
		public static File htmlFilePath;
		public FileWriter fwFinalRep=null;
		public BufferedWriter out=null;																	
		static String gb_Str_Navi_Slash = "\\";
		DateFormat dateFormat = new SimpleDateFormat ("yyyy_MM_dd_HH_mm_ss");														
		Date date = new Date();	
		
		/*** Function to delete if a file exists and create a new one***/
				public void DeleteAndCreateFile(File File) throws IOException
				{
										
					// An existing file is replaced by an empty one. A missing file only gets its
					// parent folders, and the FileWriter in InitializeindivialReport creates the
					// file itself.
					if(File.exists())
					{
						//Delete the file if exists
						File.delete();
						File.createNewFile();
					}
					else
					{
						//Create the parent folders if the file does not exist
						File.getParentFile().mkdirs();
					}
				}
		

		
		
		/*** Function Name: CaptureScreenshot
		 	Purpose: To take screenshot of the browser **/
				public void CaptureScreenshot(WebDriver driver, String screenshotPath)
				{
					try{
					// The driver must support screenshots. Any failure here, including the cast or
					// the copy, is swallowed, and then no file is written at screenshotPath.
					File scrFile = ((TakesScreenshot)driver).getScreenshotAs(OutputType.FILE);
					// Copy the screenshot to the given path
					FileUtils.copyFile(scrFile, new File(screenshotPath));
					}
					catch (Exception e)
					{
						
					}
			
				}
		
			
		/*** Function Name: InitializeindivialReport
		 	Purpose: To create the report file and write its header**/
				public String InitializeindivialReport(String ReportPath, String reportname)  throws IOException
				{
					DateFormat dateFormat1 = new SimpleDateFormat ("dd_MMM_yyyy");														
				
					// date is fixed when the object is created, so timestamp stays the same on
					// every call, while timestamp1 uses the current time.
					timestamp = dateFormat.format(date);
					timestamp1 = dateFormat1.format(new Date());
					
					
					 // For example, ReportPath "C:\R" and reportname "run1" give
					 // "C:\R\CustomAction\run1.html" on Windows, and "/tmp/r" gives
					 // "/tmp/r/CustomAction/run1.html" on Linux.
					 htmlsheetname = ReportPath+ File.separator + "CustomAction" + File.separator +reportname +".html";
					 htmlFilePath = new File(htmlsheetname);

					 DeleteAndCreateFile(htmlFilePath);
					 
					 fwFinalRep = new FileWriter(htmlFilePath, true);
					 out = new BufferedWriter(fwFinalRep);
					
					 out.write("<html>\n");
					 out.write("<head>\n");
		             out.write("<title>Report\n");
		             out.write("</title>\n");
		             out.write("</head>\n");
		             out.write("<body>\n");
		             out.write("<table border=1 width=100%>\n");
		             out.write("<tr width=100% bgcolor=#006699><td align= center ><h1 align=center><FONT COLOR=#FFFFFF FACE=AriaL SIZE=5><b>Custom Action Report</b></h1>\n</td>");
		             out.write("</tr>\n");
		             out.write("</table>\n");
		             out.write("<table border=1 width=100%>\n");
		           
		             
		             out.write("<tr width=100%>");
		             
		             out.write("<td width=05% align= center  bgcolor=#006699><FONT COLOR=#FFFFFF FACE= Arial  SIZE=2><b>Test step</b></td>");
		             out.write("<td width=40% align= center  bgcolor=#006699><FONT COLOR=#FFFFFF FACE= Arial  SIZE=2><b>Expected Result</b></td>");
		             out.write("<td width=40% align= center  bgcolor=#006699><FONT COLOR=#FFFFFF FACE= Arial  SIZE=2><b>Actual Result</b></td>");
		             out.write("<td width=15% align= center  bgcolor=#006699><FONT COLOR=#FFFFFF FACE= Arial  SIZE=2><b>Result</b></td>");
		             out.write("</tr>");
		           
		             out.close();
		             return htmlsheetname;
		           
		             
				}	
				
				/***Function to append a test step row to the report; failed steps link to their screenshot ****/
				
				public void CreateReport( int testStepNumber,String Expected,String Actual,String Result,String screenshotPath,String ReportPath ) throws IOException
				{
					 fwFinalRep = new FileWriter(ReportPath, true);
					 out = new BufferedWriter(fwFinalRep);
					
					 out.write("<tr>\n");
					 out.write("<td width=05% align= left bgcolor=#C0C0C0><FONT COLOR=#000000 FACE= Arial  SIZE=2><b>"+testStepNumber+"</b></td>\n");  
					 // Expected and Actual are written unescaped, so any markup in them is
					 // rendered.
					 out.write("<td width=05% align= left bgcolor=#C0C0C0><FONT COLOR=#000000 FACE= Arial  SIZE=2><b>"+Expected+"</b></td>\n");
					 out.write("<td width=05% align= left bgcolor=#C0C0C0><FONT COLOR=#000000 FACE= Arial  SIZE=2><b>"+Actual+"</b></td>\n");
					 
					 // Only "Pass", in any letter case, gets green text with no link. Any other
					 // value is shown in dark red and links to screenshotPath.
					 if(Result.equalsIgnoreCase("Pass"))
					 {
						 out.write("<td width=05% align= center bgcolor=#C0C0C0><FONT COLOR=#006400 FACE= Arial  SIZE=2><b>"+Result+"</b></td>\n");
					 }
					 else
					 {
						 out.write("<td width=05% align= center bgcolor=#C0C0C0><FONT COLOR=#8B0000 FACE= Arial  SIZE=2><b><a href=\""+screenshotPath+"\">"+Result+"</a></b></td>\n");
					 
					 }
					 
					 out.write("</tr>\n");
							 
				
					 out.close();
					
					
				}
				
				/***Function to add End tags to the Detailed Report ****/
				
				public void End_DetailedReport(String DetailedReportPath) throws IOException
				{
					BufferedReader br = new BufferedReader(new FileReader(DetailedReportPath));
					StringBuilder sb = new StringBuilder();
					String line = br.readLine();


					while (line != null) {
					    sb.append(line);
					    sb.append("\n");
					    line = br.readLine();
					}
					 // Rewrite the existing content followed by the closing tags
					 FileWriter writer = new FileWriter(DetailedReportPath);
					  // The FileWriter opened above truncates the file, so the whole content must
					  // already be read into sb before it is written back. Calling this twice
					  // appends the closing tags twice.
					  writer.write(sb.toString());
					  
					  
					  writer.write("</table>\n");
					  writer.write("</body>\n");
					  writer.write("</html>");
					  writer.close();
					  br.close();
				}	

		}
