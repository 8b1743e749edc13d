/*
 * JMockit mock-up for a printer job whose page dialog and print dialog return at once, so printing
 * can be tested without a display or a user.
 */
package pruebas.cobertura;

import com.jrefinery.report.util.PageFormatFactory;

import java.awt.HeadlessException;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

import mockit.Mock;

public class WPrinterJobMy {
	public boolean printed = false;
	@Mock public PageFormat pageDialog(PageFormat page)
    {
        // The incoming format is ignored: the result is always A4 portrait with 25 mm borders on
        // every side.
        PageFormatFactory pff = PageFormatFactory.getInstance();
        Paper paper = pff.createPaper(PageFormatFactory.A4);
        pff.setBordersMm(paper, 25, 25, 25, 25);       
        return pff.createPageFormat(paper, PageFormat.PORTRAIT);
    }
    /**
     * Returning true acts as if the user confirmed the print dialog.
     */
    @Mock public boolean printDialog() throws HeadlessException { return true; }
}
