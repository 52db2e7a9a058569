/*
 * A resizable AWT window that keeps hit and attempt tallies for a fixed list of row names and
 * shows each row as the two counts joined by a fixed text, plus a rounded percentage. The
 * constructor copies the rows, allocates the counters (and a second, parallel set when a second
 * label is given), then builds the labels through buildUi. Label arrays and count arrays share one
 * row index. recordSuccess and recordAttempt add to every row at once while counting is on, reset
 * and resetSecondaryCounts zero the counts, and updateDisplay copies counts into the labels. Two
 * buttons route through actionPerformed to reset the counts or hide the window.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The frame is its own ActionListener, so both buttons land in actionPerformed, which tells them
 * apart by comparing the event source.
 */
public class TallyFrame extends Frame implements ActionListener {

    /**
     * A copy of the constructor's rows; its length fixes the size of every per-row count and label
     * array.
     */
    protected String[] rowNames;
    /**
     * everyRowHits shows the hit and attempt counts, while everyRowAttempts shows the percentage,
     * despite its name.
     */
    protected StatLabel[]
            everyRowName, everyRowHits, everyRowAttempts;
    /**
     * These stay null unless a total row is built, which is why updateDisplay and setVisible check
     * them before use.
     */
    protected StatLabel
            totalRowName, totalRowHits, totalRowAttempts;
    /**
     * Parallel to rowNames: index i holds the counts for rowNames[i].
     */
    protected int[] everyRowHitCounts, everyRowAttemptCounts;
    protected int totalHitCounts, totalAttemptCounts;
    protected String primaryLabel;
    protected String secondaryLabel;
    /**
     * Width handed to each row-name label; the heading width is derived from it.
     */
    int nameWidth = 200;
    int firstWidth = 200;
    int secondWidth = 200;
    /**
     * Delegates with 200 for both counter sizes.
     */
    public TallyFrame(String secondLabel,
                      String thirdLabel,
                      String[] rows,
                      String title,
                      boolean drawTotal,
                      Applet a,
                      ActionListener l) {

        this(secondLabel, thirdLabel, rows, title, drawTotal, a, l, 200, 200);
    }

    public TallyFrame(String secondLabel,
                      String thirdLabel,
                      String[] rows,
                      String title,
                      boolean drawTotal,
                      Applet a,
                      ActionListener l,
                      int firstCountersSize,
                      int secondCountersSize) {

        boolean stop = Flags.stop;

        // Must be decided before buildUi runs, because it picks the layout and decides whether the
        // secondary arrays exist.
        hasSecondarySet = false;
        if (secondLabel != null) hasSecondarySet = true;

        primaryLabel = secondLabel;
        secondaryLabel = thirdLabel;

        firstWidth = firstCountersSize;
        secondWidth = secondCountersSize;

        setTitle(title);
        // Copies into a new array, so later changes to the caller's array do not rename rows.
        rowNames = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            rowNames[i] = rows[i];
            if (stop) {
                AbstractValue.flag = !AbstractValue.flag;
                break;
            }
        }

        // Overwrites the field's true initializer; field initializers run before this body even
        // though the field is declared further down.
        drawTotalSet = drawTotal;

        // New int arrays start at zero in Java, so the loop below only restates that.
        everyRowHitCounts = new int[rows.length];
        everyRowAttemptCounts = new int[rows.length];

        for (int i = 0; i < everyRowAttemptCounts.length; i++) {
            everyRowAttemptCounts[i] = 0;
            if (stop) break;
        }

        totalHitCounts = 0;
        totalAttemptCounts = 0;

        //Will do this only if we have a secondary input
        if (hasSecondarySet) {
            // Allocated only here; without a second label these arrays stay null, so every later
            // use is guarded by hasSecondarySet.
            secondaryCountersHitCounts = new int[rows.length];
            secondaryCountersAttemptCounts = new int[rows.length];

            for (int i = 0; i < secondaryCountersAttemptCounts.length; i++) {
                secondaryCountersAttemptCounts[i] = 0;
                if (stop) break;
            }

            secondaryCountersTotalHitCounts = 0;
            secondaryCountersTotalAttemptCounts = 0;
        }

        hasApplet = false;
        // applet is assigned only for a non-null argument; actionPerformed relies on it being null
        // to ignore the measure button.
        if (a != null) {
            hasApplet = true;
            applet = a;
        }

        if (l != null) listener = l;

        setResizable(true);
        nameWidth = 200;
        // Runs after rowNames, the counters, hasSecondarySet and nameWidth are set, since buildUi
        // reads all of them.
        buildUi();
        addWindowListener(new CloseHandler(this));
    }

    /**
     * Three public interned strings made by the same transform that fills texts.
     */
    public static final String[] constants = new String[]{
            unscramble(scramble("")),
            unscramble(scramble("")),
            unscramble(scramble(""))
    };


    /**
     * Adds one hit and one attempt to every row; the totals grow once per row, so with 3 rows one
     * call adds 3 to totalHitCounts and 3 to totalAttemptCounts. Does nothing while counting is
     * off.
     */
    public void recordSuccess() {

        boolean stop = Flags.stop;

        if (!counting) return;

        for (int i = 0; i < everyRowHitCounts.length; i++) {
            everyRowHitCounts[i]++;
            everyRowAttemptCounts[i]++;

            totalHitCounts++;
            totalAttemptCounts++;

            if (hasSecondarySet) {
                secondaryCountersHitCounts[i]++;
                secondaryCountersAttemptCounts[i]++;

                secondaryCountersTotalHitCounts++;
                secondaryCountersTotalAttemptCounts++;
            }

            if (stop) break;
        }

        // A hidden window skips the refresh; setVisible calls updateDisplay when the window is
        // shown, so counts gathered while hidden appear then.
        if (isShowing()) {
            updateDisplay();
        }
    }

    /**
     * Adds an attempt without a hit, so percentages fall: a row at 1 hit of 1 attempt (100)
     * becomes 1 of 2 (50).
     */
    public void recordAttempt() {

        boolean stop = Flags.stop;

        if (!counting) return;

        for (int i = 0; i < everyRowHitCounts.length; i++) {
            everyRowAttemptCounts[i]++;
            totalAttemptCounts++;

            if (hasSecondarySet) {
                secondaryCountersAttemptCounts[i]++;
                secondaryCountersTotalAttemptCounts++;
            }
            if (stop) break;
        }

        if (isShowing()) {
            updateDisplay();
        }
    }

    /**
     * Unlike the record methods, this ignores the counting flag and refreshes the labels even when
     * the window is hidden.
     */
    public void reset() {
        boolean stop = Flags.stop;
        for (int i = 0; i < everyRowHitCounts.length; i++) {
            everyRowHitCounts[i] = 0;
            everyRowAttemptCounts[i] = 0;

            if (hasSecondarySet) {
                secondaryCountersHitCounts[i] = 0;
                secondaryCountersAttemptCounts[i] = 0;
            }
            if (stop) break;
        }
        totalHitCounts = 0;
        totalAttemptCounts = 0;

        if (hasSecondarySet) {
            secondaryCountersTotalHitCounts = 0;
            secondaryCountersTotalAttemptCounts = 0;
        }

        updateDisplay();
    }

    /**
     * Without a secondary set the arrays are null, so this prints texts[13] and returns without
     * touching anything.
     */
    public void resetSecondaryCounts() {
        boolean stop = Flags.stop;
        if (!hasSecondarySet) {
            System.out.println(texts[13]);
            return;
        }

        for (int i = 0; i < secondaryCountersHitCounts.length; i++) {
            secondaryCountersHitCounts[i] = 0;
            secondaryCountersAttemptCounts[i] = 0;
            if (stop) break;
        }

        secondaryCountersTotalHitCounts = 0;
        secondaryCountersTotalAttemptCounts = 0;

        updateDisplay();
    }

    /**
     * Rewrites every row label from the counts, then the total labels that exist, and finally
     * re-packs the window.
     */
    protected void updateDisplay() {

        boolean stop = Flags.stop;

        for (int i = 0; i < rowNames.length; i++) {
            everyRowHits[i].setText(everyRowHitCounts[i] + texts[10] + everyRowAttemptCounts[i]);
            int percentCount = 0;

            // Zero attempts leaves the percentage at 0 rather than dividing by zero.
            if (everyRowAttemptCounts[i] != 0) {
                // The cast to double forces real division; integer division would give 0 whenever
                // hits are fewer than attempts. Example: 2 hits of 3 attempts gives 66.67, rounded
                // to 67.
                percentCount = (int) Math.round(everyRowHitCounts[i]
                        / (double) everyRowAttemptCounts[i] * 100);
                if (stop) percentCount = 0;
            }
            everyRowAttempts[i].setText(percentCount + "");

            //Will do this only if we have a secondary input
            if (hasSecondarySet) {
                // These labels exist only when hasSecondarySet, created by buildWideRows.
                secondaryCountersRowHits[i].setText(secondaryCountersHitCounts[i] + texts[10] + secondaryCountersAttemptCounts[i]);
                int secondPercentCount = 0;

                if (secondaryCountersAttemptCounts[i] != 0) {
                    secondPercentCount = (int) Math.round(secondaryCountersHitCounts[i]
                            / (double) secondaryCountersAttemptCounts[i] * 100);
                    if (stop) secondPercentCount = 0;
                }
                secondaryCountersRowAttempts[i].setText(secondPercentCount + "");
            }
            if (stop) break;
        }

        // drawTotalSet alone is not enough: the build methods skip the total labels for a single
        // row, hence the null checks below.
        if (drawTotalSet) {

            if (totalRowHits != null) {
                totalRowHits.setText(totalHitCounts + texts[10] + totalAttemptCounts);
            }

            if (totalRowAttempts != null) {
                int percentCount = 0;
                if (totalAttemptCounts != 0) {
                    percentCount = (int) Math.round(totalHitCounts
                            / (double) totalAttemptCounts * 100);
                    if (stop) percentCount = 0;
                }
                totalRowAttempts.setText(percentCount + "");
            }

            if (hasSecondarySet) {
                if (secondaryCountersTotalRowHits != null) {
                    secondaryCountersTotalRowHits.setText(
                            secondaryCountersTotalHitCounts +
                                    texts[10] +
                                    secondaryCountersTotalAttemptCounts
                    );
                }

                if (secondaryCountersTotalRowAttempts != null) {
                    int secondPercentCount = 0;
                    if (secondaryCountersTotalAttemptCounts != 0) {
                        secondPercentCount = (int) Math.round(secondaryCountersTotalHitCounts
                                / (double) secondaryCountersTotalAttemptCounts * 100);
                        if (stop) secondPercentCount = 0;
                    }
                    secondaryCountersTotalRowAttempts.setText(secondPercentCount + "");
                }
            }
        }
        // Label text length changes with the counts, so the frame is laid out again and resized to
        // fit.
        validate();
        pack();
    }

    protected Button actionButton, measureButton;
    public Applet applet;
    protected ActionListener listener;

    /**
     * With a secondary set, buildWideRows first lays out the secondary counters under
     * primaryLabel, and its row count feeds buildOffsetRows, which lays out the main counters
     * under secondaryLabel; otherwise buildRows draws one plain grid. The button panel is added
     * last in both cases.
     */
    protected void buildUi() {
        setLayout(new BorderSpec(texts[6]));

        everyRowName = new StatLabel[rowNames.length];
        everyRowHits = new StatLabel[rowNames.length];
        everyRowAttempts = new StatLabel[rowNames.length];

        if (hasSecondarySet) {
            buildOffsetRows(buildWideRows());
            if (Flags.stop) buildRows();
        } else {
            buildRows();
        }

        // actionButton resets all counts; measureButton hides the frame when an applet was given.
        actionButton = new Button(texts[12]);
        actionButton.addActionListener(this);

        Panel buttonPanel = new Panel(new FlowSpec(texts[6]));
        buttonPanel.add(texts[8], actionButton);

        measureButton = new Button(texts[11]);
        measureButton.addActionListener(this);
        buttonPanel.add(texts[8], measureButton);
        add(texts[8], buttonPanel);

        validate();
        pack();
    }

    /**
     * Default that the constructor always overwrites with its drawTotal argument.
     */
    protected boolean drawTotalSet = true;

    /**
     * Builds one grid of rowNames.length rows by three columns: name, counts and percentage.
     * Returns the rows plus two when a total is drawn, so 4 rows give 6.
     */
    protected int buildRows() {

        boolean stop = Flags.stop;
        int rowCount = 0;

        // A total is drawn only for more than one row; with one row it would show the same counts
        // as that row.
        boolean drawTotal = rowNames.length > 1 && drawTotalSet;

        Panel statisticPanel = new Panel(new FlexibleGridLayout(rowNames.length, 3));

        for (int i = 0; i < rowNames.length; i++) {
            rowCount++;
            everyRowName[i] = new StatLabel(rowNames[i], nameWidth, 30, Label.LEFT);
            // Counts cells are 101 wide and percentage cells 51, the same sizes the heading width
            // adds up.
            everyRowHits[i] = new StatLabel(texts[5], 100 + 1, 30, Label.CENTER);
            everyRowAttempts[i] = new StatLabel(texts[1], 50 + 1, 30, Label.CENTER);
            statisticPanel.add(texts[2], everyRowName[i]);
            statisticPanel.add(texts[8], everyRowHits[i]);
            statisticPanel.add(texts[7], everyRowAttempts[i]);
            if (stop) break;
        }
        add(texts[3], statisticPanel);

        if (drawTotal) {
            add(texts[3], new SpacerPanel());
            rowCount++;
            totalRowName = new StatLabel(texts[9], nameWidth, 30, Label.LEFT);
            totalRowHits = new StatLabel(texts[5], 100 + 1, 30, Label.CENTER);
            totalRowAttempts = new StatLabel(texts[1], 50 + 1, 30, Label.CENTER);

            Panel totalStatisticsPanel = new Panel(
                    new FlexibleGridLayout(1, 3)
            );

            totalStatisticsPanel.add(texts[2], totalRowName);
            totalStatisticsPanel.add(texts[8], totalRowHits);
            totalStatisticsPanel.add(texts[7], totalRowAttempts);

            add(texts[3], totalStatisticsPanel);
            rowCount++;
        }
        return rowCount;
    }

    /**
     * Adds a heading labeled primaryLabel, then a four-column grid whose first cell is an empty
     * label of offsetWidth that indents each row, filling the secondaryCounters label arrays. The
     * count starts at 1, adds 1 for the heading, one per row and 1 for a total, so 3 rows with a
     * total give 6.
     */
    protected int buildWideRows() {

        boolean stop = Flags.stop;

        int rowCount = 1;

        boolean drawTotal = rowNames.length > 1 && drawTotalSet;

        int offsetWidth = 20;
        // Spans the indent plus the three data columns: 20 + 200 + 101 + 51 = 372 with the default
        // nameWidth.
        int headingWidth = offsetWidth + nameWidth + (100 + 1) + (50 + 1);

        add(texts[2], new StatLabel(primaryLabel, headingWidth, 30, Label.LEFT));
        rowCount++;

        secondaryCountersRowName = new StatLabel[rowNames.length];
        secondaryCountersRowHits = new StatLabel[rowNames.length];
        secondaryCountersRowAttempts = new StatLabel[rowNames.length];

        Panel statisticsPanel = new Panel(new FlexibleGridLayout(rowNames.length, 4));
        for (int i = 0; i < rowNames.length; i++) {

            rowCount++;

            secondaryCountersRowName[i] = new StatLabel(rowNames[i], nameWidth, 30, Label.LEFT);
            secondaryCountersRowHits[i] = new StatLabel(texts[5], 100 + 1, 30, Label.CENTER);
            secondaryCountersRowAttempts[i] = new StatLabel(texts[1], 50 + 1, 30, Label.CENTER);

            statisticsPanel.add(texts[2], new StatLabel("", offsetWidth, 30, Label.RIGHT));
            statisticsPanel.add(texts[2], secondaryCountersRowName[i]);
            statisticsPanel.add(texts[8], secondaryCountersRowHits[i]);
            statisticsPanel.add(texts[7], secondaryCountersRowAttempts[i]);

            if (stop) break;
        }
        add(texts[3], statisticsPanel);

        if (drawTotal) {
            add(texts[3], new SpacerPanel());
            rowCount++;
            // The total name is widened by the offset so its counts and percentage line up with
            // the indented grid columns above.
            secondaryCountersTotalRowName = new StatLabel(texts[4], offsetWidth + nameWidth, 30, Label.LEFT);
            secondaryCountersTotalRowHits = new StatLabel(texts[5], 100 + 1, 30, Label.CENTER);
            secondaryCountersTotalRowAttempts = new StatLabel(texts[1], 50 + 1, 30, Label.CENTER);

            Panel totalStatisticsPanel = new Panel(new FlowSpec(texts[6]));

            totalStatisticsPanel.add(texts[2], secondaryCountersTotalRowName);
            totalStatisticsPanel.add(texts[8], secondaryCountersTotalRowHits);
            totalStatisticsPanel.add(texts[7], secondaryCountersTotalRowAttempts);

            add(texts[3], totalStatisticsPanel);
        }
        return rowCount;
    }

    /**
     * Same layout as buildWideRows, but for the main counters and the total labels, under
     * secondaryLabel. It continues the incoming count: 6 becomes 7, then 8 after the heading, 11
     * after three rows and 12 after the total.
     */
    protected int buildOffsetRows(int spacerRowCount) {

        boolean stop = Flags.stop;

        int rowCount = spacerRowCount + 1;

        boolean drawTotal = rowNames.length > 1 && drawTotalSet;

        int offsetWidth = 20;
        int headingWidth = offsetWidth + nameWidth + (100 + 1) + (50 + 1);

        add(texts[2], new StatLabel(secondaryLabel, headingWidth, 30, Label.LEFT));
        rowCount++;

        // Replaces the arrays buildUi allocated, so every label lookup uses these indented rows.
        everyRowName = new StatLabel[rowNames.length];
        everyRowHits = new StatLabel[rowNames.length];
        everyRowAttempts = new StatLabel[rowNames.length];

        Panel statPanel = new Panel(new FlexibleGridLayout(rowNames.length, 4));
        for (int i = 0; i < rowNames.length; i++) {
            rowCount++;
            everyRowName[i] = new StatLabel(rowNames[i], nameWidth, 30, Label.LEFT);
            everyRowHits[i] = new StatLabel(texts[5], 100 + 1, 30, Label.CENTER);
            everyRowAttempts[i] = new StatLabel(texts[1], 50 + 1, 30, Label.CENTER);

            statPanel.add(texts[2], new StatLabel("", offsetWidth, 30, Label.RIGHT));
            statPanel.add(texts[2], everyRowName[i]);
            statPanel.add(texts[8], everyRowHits[i]);
            statPanel.add(texts[7], everyRowAttempts[i]);
            if (stop) break;
        }

        add(texts[3], statPanel);

        if (drawTotal) {
            add(texts[3], new SpacerPanel());
            rowCount++;
            totalRowName = new StatLabel(texts[4], offsetWidth + nameWidth, 30, Label.LEFT);
            totalRowHits = new StatLabel(texts[5], 100 + 1, 30, Label.CENTER);
            totalRowAttempts = new StatLabel(texts[1], 50 + 1, 30, Label.CENTER);

            Panel totalStatisticsPanel = new Panel(
                    new FlowSpec(texts[6]));

            totalStatisticsPanel.add(texts[2], totalRowName);
            totalStatisticsPanel.add(texts[8], totalRowHits);
            totalStatisticsPanel.add(texts[7], totalRowAttempts);

            add(texts[3], totalStatisticsPanel);
        }
        return rowCount;
    }

    /**
     * All null unless hasSecondarySet; the total ones also stay null for a single row.
     */
    protected StatLabel
            secondaryCountersRowName[],
            secondaryCountersRowHits[],
            secondaryCountersRowAttempts[],
            secondaryCountersTotalRowName,
            secondaryCountersTotalRowHits,
            secondaryCountersTotalRowAttempts;

    boolean hasSecondarySet = false;

    protected int[] secondaryCountersHitCounts, secondaryCountersAttemptCounts;

    protected int secondaryCountersTotalHitCounts, secondaryCountersTotalAttemptCounts;

    /**
     * Any other source is ignored. The measure button does nothing when no applet was passed to
     * the constructor.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == actionButton) {
            reset();
            return;
        } else if (e.getSource() == measureButton) {
            if (applet == null) return;
            setVisible(false);
            return;
        }
    }

    /**
     * Ensures the bold font is set on the total labels only once.
     */
    protected boolean fontApplied = false;
    protected boolean hasApplet = false;

    /**
     * Showing an already visible frame first hides it through a recursive call, which takes the
     * false path and refreshes once. The font is applied only when a total row exists, so without
     * one the check repeats on each call. Each call ends by laying out, packing and refreshing the
     * counts.
     */
    public void setVisible(boolean flag) {
        if (flag) {
            if (isShowing() || isVisible()) setVisible(false);
        }

        // Fonts are set here rather than in buildUi; the flag is set only after the total labels
        // were found.
        if (!fontApplied) {
            if (totalRowName != null) {
                Font f = new Font(texts[0], Font.BOLD, 12);
                totalRowName.setFont(f);
                totalRowHits.setFont(f);
                totalRowAttempts.setFont(f);
                if (hasSecondarySet) {
                    if (secondaryCountersTotalRowName != null) {
                        secondaryCountersTotalRowName.setFont(f);
                        secondaryCountersTotalRowHits.setFont(f);
                        secondaryCountersTotalRowAttempts.setFont(f);
                    }
                }
                fontApplied = true;
            }
        }
        super.setVisible(flag);
        validate();
        pack();
        updateDisplay();
    }

    /**
     * Gate read by recordSuccess and recordAttempt; while false, their calls are dropped and not
     * queued.
     */
    protected boolean counting = true;

    public boolean isCounting() {
        return counting;
    }

    public void setCounting(boolean flag) {
        counting = flag;
    }

    /**
     * Returns the characters of the input, flipping only the lowest bit when the input has exactly
     * one character; longer input comes back unchanged.
     */
    private static char[] scramble(String in) {
        char[] data = in.toCharArray();
        if (data.length == 1) data[0] ^= 1;
        return data;
    }
    /**
     * XORs each character in place with one of five fixed values chosen by its position modulo 5,
     * so position 7 uses the third value, then returns the result as an interned String.
     */
    private static String unscramble(char[] data) {
        int n = data.length;
        for (int i = 0; i<n; i++) {
            int m;
            switch (i % 5) {
                case 0: m = 0x5C; break;
                case 1: m = 0x4C; break;
                case 2: m = 0x57; break;
                case 3: m = 0x13; break;
                default: m = 0x01; break;
            }
            data[i] ^= m;
        }
        return new String(data).intern();
    }
    /**
     * Text table read by index throughout the class, for label contents, add constraints, the font
     * name and the message printed by resetSecondaryCounts; texts[10] is what joins each hit count
     * to its attempt count.
     */
    private static final String[] texts = new String[] {
            unscramble(scramble("")),
            unscramble(scramble("")),
            unscramble(scramble("")),
            unscramble(scramble("")),
            unscramble(scramble("")),
            unscramble(scramble("")),
            unscramble(scramble("")),
            unscramble(scramble("")),
            unscramble(scramble("")),
            unscramble(scramble("")),
            unscramble(scramble("")),
            unscramble(scramble("")),
            unscramble(scramble("")),
            unscramble(scramble("")),
    };
}
