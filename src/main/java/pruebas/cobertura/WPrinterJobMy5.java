/*
 * JMockit mock-up for a printer job whose page dialog answers A4 portrait and whose print dialog
 * reports cancellation, so tests reach the path where nothing is printed.
 */
package pruebas.cobertura;

import com.jrefinery.report.util.PageFormatFactory;

import java.awt.HeadlessException;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

import mockit.Mock;

public class WPrinterJobMy5 {
	public boolean printed = false;
	@Mock public PageFormat pageDialog(PageFormat page)
    {
        PageFormatFactory pff = PageFormatFactory.getInstance();
        Paper paper = pff.createPaper(PageFormatFactory.A4);
        pff.setBordersMm(paper, 25, 25, 25, 25);       
        return pff.createPageFormat(paper, PageFormat.PORTRAIT);
    }
    /**
     * Returning false acts as if the user cancelled the print dialog.
     */
    @Mock public boolean printDialog() throws HeadlessException { return false; }
}
