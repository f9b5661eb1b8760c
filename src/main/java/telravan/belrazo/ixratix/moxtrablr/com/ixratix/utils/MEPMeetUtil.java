/*
 * Decides from a Meet's scheduled start and end times, its accepted and in-progress flags, whether
 * the current user is its host, and the device clock, whether the user may accept, join or start a
 * meet, or whether it still counts as upcoming. Each check reads System.currentTimeMillis once and
 * compares millisecond differences either against the shared START_AHEAD_TIME window or, in the
 * InTimeLimit variants, against a limit the caller passes. The methods keep no state of their own;
 * their only shared input is the public START_AHEAD_TIME field.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import com.belrazo.sdk.meet.model.Meet;

public class MEPMeetUtil {


    /**
     * Thirty minutes in milliseconds (30 × 60 × 1000 = 1,800,000). The field is public and not
     * final, so a reassignment changes the window for every check that reads it.
     */
    public static long START_AHEAD_TIME = 30 * 60 * 1000l;


    /**
     * Returns true only for a non-null meet that is not yet accepted, whose scheduled start is at
     * most 30 minutes in the past and whose scheduled end is still ahead. A meet far in the future
     * passes, because now minus start is negative. Example: with a start of 10:00 and a current
     * time of 10:20, the difference is 20 minutes, which is within 30, so the result depends only
     * on whether the end is after 10:20.
     */
    public static boolean canAcceptMeet(Meet meet) {
        boolean result = false;

        if (meet != null && !meet.isAccepted()) {
            long schedulestartTime = meet.getScheduleStartTime();
            long currentTime = System.currentTimeMillis();
            long scheduleEndTime = meet.getScheduleEndTime();

                if (currentTime - schedulestartTime <= START_AHEAD_TIME) {
                    if (currentTime < scheduleEndTime) {
                        result = true;
                    }
                }
        }

        return result;
    }

    /**
     * A positive timeLimit replaces the 30-minute window, and the comparison includes the
     * boundary. A zero or negative limit drops the start test entirely, so any unaccepted meet
     * whose end is still ahead is accepted.
     */
    public static boolean canAcceptMeetInTimeLimit(Meet meet, long timeLimit) {
        boolean result = false;

        if (meet != null && !meet.isAccepted()) {
            long schedulestartTime = meet.getScheduleStartTime();
            long currentTime = System.currentTimeMillis();
            long scheduleEndTime = meet.getScheduleEndTime();


                if (timeLimit > 0) {
                    if ((currentTime - schedulestartTime) <= timeLimit) {
                        if (currentTime < scheduleEndTime) {
                            result = true;
                        }
                    }
                } else {
                    if (currentTime < scheduleEndTime) {
                        result = true;
                    }
                }
        }

        return result;
    }

    /**
     * An in-progress meet returns true before any other test, so the host and accepted checks
     * never apply to it. A non-zero getEndTime marks a meet that has already ended. Otherwise the
     * scheduled start must lie within 30 minutes either side of now. Example: with a start of
     * 10:00 and a current time of 9:40, start minus now is 20 minutes and now minus start is -20
     * minutes, so both tests pass.
     */
    public static boolean canJoinMeet(Meet meet) {
        boolean result = false;

        if (meet == null){
            return false;
        }


        if(meet.isInProgress()){
            return true;
        }

        if(meet.getEndTime()!=0){
            return false;
        }

        long schedulestartTime = meet.getScheduleStartTime();
        long scheduleEndTime = meet.getScheduleEndTime();
        long currentTime = System.currentTimeMillis();

        // getHost() is dereferenced without a check, so meets that reach this point must have a
        // host.
        boolean isCreator = meet.getHost().isMyself();

            if (schedulestartTime - currentTime <= START_AHEAD_TIME) {
                if (currentTime - schedulestartTime <= START_AHEAD_TIME) {
                    if (scheduleEndTime > currentTime) {
                        result = true;
                    }
                }
            }
            // Even inside the window, only an invited user who has accepted may join; the host is
            // always refused here and goes through canStartMeet instead.
            if (result) {
                if (!isCreator && meet.isAccepted()) {
                    result = true;
                } else {
                    result = false;
                }
            }


        return result;
    }

    /**
     * Unlike canJoinMeet, there is no limit on how early before the start a user may join, and the
     * timeLimit test is strict. A timeLimit of zero or less is not special-cased, so with zero
     * only meets whose start is still in the future pass.
     */
    public static boolean canJoinMeetInTimeLimit(Meet meet, long timeLimit) {
        boolean result = false;

        if (meet == null){
            return false;
        }

        if(meet.isInProgress()){
            return true;
        }

        if(meet.getEndTime()!=0){
            return false;
        }

        long schedulestartTime = meet.getScheduleStartTime();
        long scheduleEndTime = meet.getScheduleEndTime();
        long currentTime = System.currentTimeMillis();

        boolean isCreator = meet.getHost().isMyself();


            if ((currentTime - schedulestartTime) < timeLimit) {
                if (scheduleEndTime > currentTime) {
                    result = true;
                }
            }
            if (result) {
                if (!isCreator && meet.isAccepted()) {
                    result = true;
                } else {
                    result = false;
                }
            }


        return result;
    }

    /**
     * The meet is not checked for null, and neither is its host. Only the host may start a meet
     * that is not already in progress, within the same ±30-minute window around the scheduled
     * start and before the scheduled end. getEndTime is not consulted.
     */
    public static boolean canStartMeet(Meet meet) {
        boolean result = false;

        long schedulestartTime = meet.getScheduleStartTime();
        long currentTime = System.currentTimeMillis();
        long scheduleEndTime = meet.getScheduleEndTime();

        // if host myself
        if (meet.getHost().isMyself()) {
            if (!meet.isInProgress()) {
                    if (schedulestartTime - currentTime <= START_AHEAD_TIME) {
                        if (currentTime - schedulestartTime <= START_AHEAD_TIME) {
                            if (scheduleEndTime > currentTime) {
                                result = true;
                            }
                        }
                    }
            }
        }

        return result;
    }

    /**
     * This uses a strict timeLimit bound after the start and has no bound before the start, so a
     * host can start a meet at any time before it is scheduled.
     */
    public static boolean canStartMeetInTimeLimit(Meet meet, long timeLimit) {
        boolean result = false;

        long schedulestartTime = meet.getScheduleStartTime();
        long currentTime = System.currentTimeMillis();
        long scheduleEndTime = meet.getScheduleEndTime();

        // if host myself
        if (meet.getHost().isMyself()) {
            if (!meet.isInProgress()) {
                    if ((currentTime - schedulestartTime) < timeLimit) {
                        if (scheduleEndTime > currentTime) {
                            result = true;
                        }
                    }
            }
        }

        return result;
    }


    /**
     * Applies the same time test as canAcceptMeet without the accepted check, so a meet that
     * started up to 30 minutes ago still counts as upcoming.
     */
    public static boolean isFutureMeet(Meet meet) {
        boolean result = false;

        if (meet == null){
            return false;
        }

        long schedulestartTime = meet.getScheduleStartTime();
        long scheduleEndTime = meet.getScheduleEndTime();
        long currentTime = System.currentTimeMillis();


            if (currentTime - schedulestartTime <= START_AHEAD_TIME) {
                if (currentTime < scheduleEndTime) {
                    result = true;
                }
            }

        return result;
    }

    /**
     * Mirrors canAcceptMeetInTimeLimit without the accepted check: a limit of zero or less leaves
     * only the test that the scheduled end is still ahead.
     */
    public static boolean isFutureMeetInTimeLimit(Meet meet, long timeLimit) {
        boolean result = false;

        if (meet == null){
            return false;
        }

        long schedulestartTime = meet.getScheduleStartTime();
        long scheduleEndTime = meet.getScheduleEndTime();
        long currentTime = System.currentTimeMillis();


            if (timeLimit > 0) {
                if ((currentTime - schedulestartTime) <= timeLimit) {
                    if (currentTime < scheduleEndTime) {
                        result = true;
                    }
                }
            } else {
                if (currentTime < scheduleEndTime) {
                    result = true;
                }
            }

        return result;
    }

}
