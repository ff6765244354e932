package unnamed;

/** An app activity the drama close dialog may finish when it closes (DramaCloseDialogView); other app activities stay. */
public interface FinishableActivity {
}
