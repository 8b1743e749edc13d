/*
 * JMockit mock-up for a printer job that only replaces the page dialog, answering A4 portrait with
 * 25 mm borders whatever format it is given.
 */
package pruebas.cobertura;

import com.jrefinery.report.util.PageFormatFactory;

import java.awt.print.PageFormat;
import java.awt.print.Paper;

import mockit.Mock;

public class WPrinterJobMy4 {
	public boolean printed = false;
	@Mock public PageFormat pageDialog(PageFormat page)
    {
        PageFormatFactory pff = PageFormatFactory.getInstance();
        Paper paper = pff.createPaper(PageFormatFactory.A4);
        pff.setBordersMm(paper, 25, 25, 25, 25);       
        return pff.createPageFormat(paper, PageFormat.PORTRAIT);
    }
}
