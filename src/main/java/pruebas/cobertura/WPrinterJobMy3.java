/*
 * JMockit mock-up for a printer job that really runs each page's Printable, drawing into a
 * throwaway image instead of a printer. setPageable must come before print, because print reads
 * the Book it stored.
 */
package pruebas.cobertura;

import com.jrefinery.report.util.PageFormatFactory;

import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import mockit.Mock;

public class WPrinterJobMy3 {
	public boolean printed = false;
	@Mock public PageFormat pageDialog(PageFormat page)
    {
        PageFormatFactory pff = PageFormatFactory.getInstance();
        Paper paper = pff.createPaper(PageFormatFactory.A4);
        pff.setBordersMm(paper, 25, 25, 25, 25);       
        return pff.createPageFormat(paper, PageFormat.PORTRAIT);
    }
    @Mock public void print() throws PrinterException 
    {
    	PageFormatFactory pff = PageFormatFactory.getInstance();
        Paper paper = pff.createPaper( PageFormatFactory.A4   );
        pff.setBordersMm( paper, 25, 25, 25, 25 );       
        // If setPageable was never called, b is null and this throws a NullPointerException.
        int npages = b.getNumberOfPages();
        for(int i=0;i<npages;i++)
        {
        	Printable printer = b.getPrintable(i);
           // A 1x1 image gives a real Graphics for the page code to draw on; the value print
           // returns is ignored.
           printer.print(new BufferedImage(1,1,BufferedImage.TYPE_3BYTE_BGR).createGraphics(), pff.createPageFormat( paper, PageFormat.PORTRAIT ),i);
        }
        printed=true;
    }
    public Book b;
	/**
	 * The cast throws ClassCastException for any Pageable that is not a Book.
	 */
	@Mock public void setPageable(Pageable document) throws NullPointerException {b = (Book)document;}
}
