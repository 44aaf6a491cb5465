/*
 * Carries the achievement count and summed progress from ClaimRewardListener to
 * ProgressSummaryDialog in a type 6 event.
 */
package app.achievement;

public final class ProgressSummary
{
    public int totalCount;
    public int totalValue;
    
    public ProgressSummary(final int totalCount, final int totalValue) {
        this.totalCount = totalCount;
        this.totalValue = totalValue;
    }
}
