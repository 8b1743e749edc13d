/*
 * Adapts a JFreeReport to the java.awt.print Printable interface. The two-argument constructor
 * builds a PageableReportProcessor that print and getNPages then use, so those methods need that
 * constructor. The no-argument one leaves both fields null. print repaginates on every call
 * against the graphics it is given and renders only the requested page.
 */
package dominio;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.function.FunctionInitializeException;
import com.jrefinery.report.targets.pageable.OutputTargetException;
import com.jrefinery.report.targets.pageable.PageableReportProcessor;
import com.jrefinery.report.targets.pageable.ReportStateList;
import com.jrefinery.report.targets.pageable.output.G2OutputTarget;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

public class Printer implements Printable {
	
	PageableReportProcessor prp;
	PageFormat pf;
	
	public Printer(){
		prp = null;
		pf = null;
	}
	
	
    /**
     * If the processor cannot be built, a PrinterException is thrown, so no Printer is left
     * without one.
     */
    public Printer(JFreeReport jfreereport, PageFormat pageFormat) throws PrinterException {
        try {
            this.prp = new PageableReportProcessor(jfreereport);
            this.pf = pageFormat;
        } catch (ReportProcessingException e) {
            throw new PrinterException(e.getMessage());
        } catch (FunctionInitializeException e) {
            throw new PrinterException(e.getMessage());
        }
    }

    @Override
    public int print(Graphics g, PageFormat pf, int nPage)
            throws PrinterException {

        // This uses the PageFormat passed in by the printing system, not the pf field; getNPages
        // uses the field.
        G2OutputTarget target = new G2OutputTarget((Graphics2D) g, pf);
        this.prp.setOutputTarget(target);

        try {
            target.open();
            final ReportStateList list = prp.repaginate();
            // Pages are zero-based: with three pages, nPage 3 returns NO_SUCH_PAGE.
            if (list.size() <= nPage) {
                return (Printable.NO_SUCH_PAGE);
            }
            // If processing fails, a PrinterException is thrown, so no blank page is printed.
            prp.processPage(list.get(nPage), target);

        } catch (OutputTargetException e) {
            throw new PrinterException(e.getMessage());
        } catch (ReportProcessingException e) {
            throw new PrinterException(e.getMessage());
        }

        return (Printable.PAGE_EXISTS);
    }

    
    public int getNPages() throws PrinterException {
    	// Paginates against an empty graphics context, so pages are counted with nothing drawn. If
    	// repagination fails, a PrinterException is thrown.
    	G2OutputTarget target = new G2OutputTarget(G2OutputTarget.createEmptyGraphics(), this.pf);
        this.prp.setOutputTarget(target);

        try {
            target.open();
           
        } catch (OutputTargetException e) {
            e.printStackTrace();
        }
        
        ReportStateList list = null;
        try {
			 list = prp.repaginate();
		} catch (ReportProcessingException e) {
			throw new PrinterException(e.getMessage());
		}
        
        
		// This count comes from the stored PageFormat, so it can differ from what print produces
		// with a different format.
		return list.size();
    }
    
	
}
