/*
 * JMockit mock-up for a printer job whose page dialog returns at once and whose print call only
 * records that it happened.
 */
package pruebas.cobertura;

import com.jrefinery.report.util.PageFormatFactory;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;

import mockit.Mock;

public class WPrinterJobMy2 {
	public boolean printed = false;
	@Mock public PageFormat pageDialog(PageFormat page)
    {
        // Ignores the incoming format and always answers A4 portrait with 25 mm borders.
        PageFormatFactory pff = PageFormatFactory.getInstance();
        Paper paper = pff.createPaper(PageFormatFactory.A4);
        pff.setBordersMm(paper, 25, 25, 25, 25);       
        return pff.createPageFormat(paper, PageFormat.PORTRAIT);
    }
    /**
     * Nothing is rendered; tests read printed.
     */
    @Mock public void print() throws PrinterException { printed=true;}

}
