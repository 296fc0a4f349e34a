/*
 * Renders records as single text lines: raw samples, waiting blocks, run segments, per-minute raw
 * data, curve points, summaries and GPS points. Record times are in seconds and are multiplied by
 * 1000 to build a Date. Most methods show the time through one shared yyyy-MM-dd HH:mm:ss
 * formatter. formatCsv instead writes the raw timestamp as one comma-separated, newline-ended row
 * with no header. Each method dereferences its argument, so a null record throws
 * NullPointerException.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * dbRecord 格式化工具
 */
public final class RecordStringUtil {


    /**
     * This one instance is shared by every method that formats a full timestamp. SimpleDateFormat
     * keeps mutable state, so calls from different threads must not overlap. The locale is the
     * default captured when the class loads.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * rsp.time is a long, so multiplying it by 1000 is computed in long
     * arithmetic. For example, 1,500,000,000 s becomes 1,500,000,000,000 ms with no int overflow.
     */
    public static void formatRspList(final BlockProto.RawSample rsp) {
        // Uses its own minute-precision formatter, created per call, instead of the shared one.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        new StringBuilder("handleRspList")
                .append(" time:").append(dateFormat1.format(new Date(rsp.time * 1000)))
                .append(" energy:").append(rsp.energy)
                .append(" step:").append(rsp.steps)
                .append(" swing:").append(rsp.swings)
                .append(" heart:").append(rsp.heart);
    }

    public static String formatTypedRange(final DBWaitingBlock block) {
        // Each bound appears twice, as a formatted date and as the raw seconds value; e.g.
        // startTime 1500000000 shows as its local date and as "s:1500000000". The type is shown as
        // the name() of what SportType.valueOf returns for presentType.
        return new StringBuilder()
                .append("start:").append(dateFormat.format(new Date(block.startTime * 1000)))
                .append(" end:").append(dateFormat.format(new Date(block.endTime * 1000)))
                .append(" s:").append(block.startTime)
                .append(" e:").append(block.endTime)
                .append(" type:").append(SportType.valueOf(block.presentType).name())
                .toString();
    }

    public static String formatSegment(final DBRunTrainer block) {
        // Like formatTypedRange, but prints type as stored and adds index, total and
        // speedCollection. speedCollection is printed through String.valueOf, which gives "null"
        // when it is null.
        return new StringBuilder()
                .append("start:").append(dateFormat.format(new Date(block.startTime * 1000)))
                .append(" end:").append(dateFormat.format(new Date(block.endTime * 1000)))
                .append(" type:").append(block.type)
                .append(" s:").append(block.startTime)
                .append(" e:").append(block.endTime)
                .append(" index:").append(block.index)
                .append(" total:").append(block.total)
                .append(" speed:").append(block.speedCollection)
                .toString();
    }

    public static String formatCsv(final RawDataRecord record) {
        // Twelve columns in a fixed order, from timestamp to heartrate. The timestamp is raw
        // seconds, not a formatted date. Each row ends in "\n", so rows can be appended one after
        // another.
        return new StringBuilder()
                .append(record.timestamp).append(",")
                .append(record.quiet).append(",")
                .append(record.alert).append(",")
                .append(record.move).append(",")
                .append(record.walk).append(",")
                .append(record.run).append(",")
                .append(record.swim).append(",")
                .append(record.bongflag).append(",")
                .append(record.chargeflag).append(",")
                .append(record.steps).append(",")
                .append(record.amp).append(",")
                .append(record.heartrate).append("\n")
                .toString();
    }

    public static String formatMinuteRecord(final RawDataRecord record) {
        // Prints the same twelve fields as formatCsv, each labelled. The timestamp appears both
        // raw and as a date, as "timestamp = [seconds(date)]", and the line ends with a newline.
        return new StringBuilder()
                .append("timestamp = [").append(record.timestamp).append("(").append(dateFormat.format(new Date(record.timestamp * 1000))).append(")], ")
                .append("quiet = [").append(record.quiet).append("], ")
                .append("alert = [").append(record.alert).append("], ")
                .append("move = [").append(record.move).append("], ")
                .append("walk = [").append(record.walk).append("], ")
                .append("run = [").append(record.run).append("], ")
                .append("swim = [").append(record.swim).append("], ")
                .append("bongflag = [").append(record.bongflag).append("], ")
                .append("chargeflag = [").append(record.chargeflag).append("], ")
                .append("steps = [").append(record.steps).append("], ")
                .append("amp = [").append(record.amp).append("], ")
                .append("heartrate = [").append(record.heartrate).append("]")
                .append("\n")
                .toString();
    }

    /**
     * Prefix, then date, energy, steps and swings.
     */
    public static String formatCurve(final CurveData curve) {
        return new StringBuilder()
                .append("DBCurve ")
                .append(dateFormat.format(new Date(curve.time * 1000))).append(",")
                .append(curve.energy).append(",")
                .append(curve.steps).append(",")
                .append(curve.swings).toString();
    }

    /** The same line for a curve point as the X2 band sends it. */
    public static String formatCurve(final BlockProto.RawSample curve) {
        // Overload picked at compile time by argument type. Its layout is identical to the
        // CurveData version, so lines from either source read the same.
        return new StringBuilder()
                .append("DBCurve ")
                .append(dateFormat.format(new Date(curve.time * 1000))).append(",")
                .append(curve.energy).append(",")
                .append(curve.steps).append(",")
                .append(curve.swings).toString();
    }

    public static String formatSummary(final BlockRecord summary) {
        // Prints the id first, then both bounds as dates and as raw seconds, then energy, steps,
        // the upload flag and the SportType name.
        return new StringBuilder()
                .append("ID: ").append(summary.id)
                .append(" start:").append(dateFormat.format(new Date(summary.startTime * 1000)))
                .append(" end:").append(dateFormat.format(new Date(summary.endTime * 1000)))
                .append(" s:").append(summary.startTime)
                .append(" e:").append(summary.endTime)
                .append(" energy:").append(summary.energy)
                .append(" steps:").append(summary.steps)
                .append(" isUpload:").append(summary.isUploaded)
                .append(" type:").append(SportType.valueOf(summary.presentType).name()).toString();
    }

    public static String formatLocation(final GpsPoint info) {
        // Prints both coordinate pairs, latitude/longitude and chinaLatitude/chinaLongitude, along
        // with altitude, speed, bearing and accuracy. Only time is formatted; every other field is
        // printed as is.
        return new StringBuilder()
                .append("id = ").append(info.id)
                .append(", time = ").append(dateFormat.format(new Date(info.time * 1000)))
                .append(", latitude = ").append(info.latitude)
                .append(", longitude = ").append(info.longitude)
                .append(", chinaLatitude = ").append(info.chinaLatitude)
                .append(", chinaLongitude = ").append(info.chinaLongitude)
                .append(", altitude = ").append(info.altitude)
                .append(", speed = ").append(info.speed)
                .append(", bearing = ").append(info.bearing)
                .append(", accuracy = ").append(info.accuracy).toString();
    }
}
