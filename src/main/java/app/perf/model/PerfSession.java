/*
 * Represents a session as a string id, a timer taken at creation and a gauges flag. create()
 * builds one from an id and lets random sampling set the flag. toProto() turns a session into a
 * message, and toProtos() orders a list of sessions for sending. Sessions cross process boundaries
 * as a Parcelable, so writeToParcel and the parcel constructor must handle the same three fields
 * in the same order: id, flag byte, timer.
 */
package app.perf.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import proto.SessionMessage;
import proto.SessionVerbosity;

import timing.Clock;
import timing.Timer;

public class PerfSession implements Parcelable {

    private final String sessionId;
    private final Timer sessionContext;
    private boolean gaugesEnabled;

    public static final Creator<PerfSession> CREATOR =
            new Creator<PerfSession>() {
                @Override
                public PerfSession createFromParcel(Parcel in) {
                    return new PerfSession(in);
                }

                @Override
                public PerfSession[] newArray(int i) {
                    return new PerfSession[i];
                }
            };

    private PerfSession(Parcel in) {
        gaugesEnabled = false;
        this.sessionId = in.readString();
        this.gaugesEnabled = in.readByte() != 0;
        this.sessionContext = in.readParcelable(Timer.class.getClassLoader());
    }

    public PerfSession(String sessionId, Clock clk) {
        this.gaugesEnabled = false;
        this.sessionId = sessionId;
        this.sessionContext = clk.getTime();
    }

    public static PerfSession create(String sessionId) {
        // Hyphens are stripped before the session is built, so "ab-cd" becomes "abcd".
        sessionId = sessionId.replace("-", "");
        PerfSession session = new PerfSession(sessionId, new Clock());
        session.setGaugesEnabled(isSessionSampled());
        return session;
    }

    /**
     * An empty list returns null, not an empty array. The first session after index 0 with gauges
     * enabled moves to slot 0, and session 0 takes its slot: [A, B, C with gauges] gives [C, B,
     * A]. Session 0's own flag is not checked.
     */
    public static SessionMessage[] toProtos(List sessions) {
        SessionMessage[] perfSessions = null;
        if (!sessions.isEmpty()) {
            perfSessions = new SessionMessage[sessions.size()];
            SessionMessage mainSession = ((PerfSession)sessions.get(0)).toProto();
            boolean foundSessionWithGauges = false;

            for(int i = 1; i < sessions.size(); ++i) {
                SessionMessage curSession = ((PerfSession)sessions.get(i)).toProto();
                if (!foundSessionWithGauges && ((PerfSession)sessions.get(i)).hasGaugesEnabled()) {
                    foundSessionWithGauges = true;
                    perfSessions[0] = curSession;
                    perfSessions[i] = mainSession;
                } else {
                    perfSessions[i] = curSession;
                }
            }

            if (!foundSessionWithGauges) {
                perfSessions[0] = mainSession;
            }
        }

        return perfSessions;
    }

    public static boolean isSessionSampled() {
        com.google.firebase.perf.config.a_2 configResolver = com.google.firebase.perf.config.a_2.g();
        // When K() is false no session is sampled. Otherwise Math.random(), in [0, 1), is compared
        // with D(), so a D() of 0.25 gives true about a quarter of the time.
        if (!configResolver.K()) {
            return false;
        } else {
            double sessionsSamplingRate = configResolver.D();
            double randomSessionValue = Math.random();
            return randomSessionValue < sessionsSamplingRate;
        }
    }

    public SessionMessage toProto() {
        SessionMessage.Builder session = SessionMessage.newBuilder().setSessionId(this.sessionId);
        // The verbosity entry is added only when gauges are enabled; otherwise the message carries
        // just the id.
        if (this.gaugesEnabled) {
            session.addSessionVerbosity(SessionVerbosity.GAUGES_AND_SYSTEM_EVENTS);
        }

        return session.build();
    }

    public Timer getSessionContext() {
        return this.sessionContext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isGaugesEnabled() {
        return this.gaugesEnabled;
    }

    public boolean isMaxDurationExceeded() {
        long sessionDurationUs = this.sessionContext.getDurationMicros();
        // The duration is truncated to whole minutes before the strict comparison, so 90,000,000
        // microseconds (1.5 minutes) counts as 1 and does not exceed a limit of 1.
        return TimeUnit.MICROSECONDS.toMinutes(sessionDurationUs) > com.google.firebase.perf.config.a_2.g().A();
    }

    public boolean hasGaugesEnabled() {
        return this.gaugesEnabled;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setGaugesEnabled(boolean gaugesEnabled) {
        this.gaugesEnabled = gaugesEnabled;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.sessionId);
        out.writeByte((byte)(this.gaugesEnabled ? 1 : 0));
        out.writeParcelable(this.sessionContext, 0);
    }
}
