package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * The Trend tab's figures, computed from the steps and weights the store holds for the user:
 * user/Insights/{activeTime,distance,calories,steps,weight}?filter= (2: 7 days, 3: 30 days, one
 * point a day; 4: 6 months, 5: 1 year, one point a month) and user/Insights (totals, rank, this
 * week's calories against the goal, daily average and best day).
 */
final class InsightEndpoints {
    static final DateTimeFormatter AT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private InsightEndpoints() {
    }

    /** One timeline point: its label and the time range it sums [from, to). */
    private static final class Bucket {
        final String label;
        final LocalDateTime from;
        final LocalDateTime to;

        Bucket(String label, LocalDateTime from, LocalDateTime to) {
            this.label = label;
            this.from = from;
            this.to = to;
        }

        boolean holds(LocalDateTime at) {
            return !at.isBefore(from) && at.isBefore(to);
        }
    }

    static void register(StandInServer server) {
        Store store = server.store;

        server.route("GET", "user/Insights/steps", true, call -> {
            List<Bucket> buckets = buckets(call.intParam("filter"));
            JsonArray timeline = new JsonArray();
            int total = 0;
            for (Bucket bucket : buckets) {
                int steps = steps(store, call.userId, bucket);
                total += steps;
                JsonObject point = new JsonObject();
                point.addProperty("time", bucket.label);
                point.addProperty("steps", steps);
                timeline.add(point);
            }
            JsonObject data = new JsonObject();
            data.addProperty("average_steps", total / buckets.size());
            data.addProperty("total_steps", total);
            data.add("timeline", timeline);
            return data;
        });

        server.route("GET", "user/Insights/distance", true, call -> {
            JsonObject user = store.users.get(call.userId);
            List<Bucket> buckets = buckets(call.intParam("filter"));
            JsonArray timeline = new JsonArray();
            float total = 0;
            for (Bucket bucket : buckets) {
                float km = round(distanceKm(user, steps(store, call.userId, bucket)), 100);
                total += km;
                JsonObject point = new JsonObject();
                point.addProperty("time", bucket.label);
                point.addProperty("distance", km);
                point.addProperty("distance_type_title_en", "Km");
                timeline.add(point);
            }
            JsonObject data = new JsonObject();
            data.addProperty("average_distance", round(total / buckets.size(), 100));
            data.addProperty("total_distance", round(total, 100));
            data.add("timeline", timeline);
            return data;
        });

        server.route("GET", "user/Insights/calories", true, call -> {
            JsonObject user = store.users.get(call.userId);
            List<Bucket> buckets = buckets(call.intParam("filter"));
            JsonArray timeline = new JsonArray();
            float total = 0;
            for (Bucket bucket : buckets) {
                float kcal = round(calories(user, steps(store, call.userId, bucket)), 10);
                total += kcal;
                JsonObject point = new JsonObject();
                point.addProperty("time", bucket.label);
                point.addProperty("calories", kcal);
                timeline.add(point);
            }
            JsonObject data = new JsonObject();
            data.addProperty("average_calories", round(total / buckets.size(), 10));
            data.addProperty("total_calories", round(total, 10));
            data.add("timeline", timeline);
            return data;
        });

        server.route("GET", "user/Insights/activeTime", true, call -> {
            List<Bucket> buckets = buckets(call.intParam("filter"));
            JsonArray timeline = new JsonArray();
            int total = 0;
            for (Bucket bucket : buckets) {
                int seconds = activeSeconds(steps(store, call.userId, bucket));
                total += seconds;
                JsonObject point = new JsonObject();
                point.addProperty("time", bucket.label);
                point.addProperty("active_time", duration(seconds));
                point.addProperty("seconds", seconds);
                timeline.add(point);
            }
            JsonObject data = new JsonObject();
            data.addProperty("average_active_time", duration(total / buckets.size()));
            data.addProperty("total_active_time", duration(total));
            data.add("timeline", timeline);
            return data;
        });

        server.route("GET", "user/Insights/weight", true, call -> {
            JsonObject user = store.users.get(call.userId);
            List<Bucket> buckets = buckets(call.intParam("filter"));
            // by measured time (entry order may differ): the last one of a day or of all is the latest measure
            List<JsonObject> weights = byMeasuredTime(store.weightsOf(call.userId));
            JsonArray timeline = new JsonArray();
            Float first = null;
            Float last = null;
            for (Bucket bucket : buckets) {
                Float weight = null;
                for (JsonObject entry : weights) {
                    if (bucket.holds(LocalDateTime.parse(entry.get("at").getAsString(), AT))) {
                        weight = entry.get("weight").getAsFloat();
                    }
                }
                if (weight != null) {
                    first = first == null ? weight : first;
                    last = weight;
                }
                JsonObject point = new JsonObject();
                point.addProperty("time", bucket.label);
                point.add("weight", weight == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(weight));
                timeline.add(point);
            }
            float lastWeight = weights.isEmpty() ? user.get("weight").getAsFloat()
                    : weights.get(weights.size() - 1).get("weight").getAsFloat();
            float balance = first == null ? 0f : round(last - first, 10);
            float height = user.get("height").getAsFloat() / 100f;
            JsonObject data = new JsonObject();
            data.addProperty("last_weight", lastWeight);
            data.addProperty("balance", balance);
            data.addProperty("bmi", height > 0 ? round(lastWeight / (height * height), 10) : 0f);
            data.addProperty("balance_type", balance > 0 ? 1 : balance < 0 ? 2 : 0);
            data.add("timeline", timeline);
            return data;
        });

        server.route("GET", "user/Insights", true, call -> {
            JsonObject user = store.users.get(call.userId);
            List<JsonObject> records = store.stepsOf(call.userId);
            LocalDate today = LocalDate.now();
            int allSteps = 0;
            for (JsonObject record : records) {
                allSteps += record.get("steps").getAsInt();
            }
            JsonObject totality = new JsonObject();
            totality.addProperty("steps", allSteps);
            totality.addProperty("distance", round(distanceKm(user, allSteps), 100));
            totality.addProperty("calories", round(calories(user, allSteps), 10));
            totality.addProperty("active_time", duration(activeSeconds(allSteps)));
            totality.addProperty("from_date", records.isEmpty() ? today.toString()
                    : records.get(0).get("at").getAsString().substring(0, 10));

            int todaySteps = steps(store, call.userId, day(today));
            int weekSteps = steps(store, call.userId, new Bucket("", today.minusDays(6).atStartOfDay(), today.plusDays(1).atStartOfDay()));
            int fewerToday = 0;
            int fewerWeek = 0;
            int others = 0;
            for (int other : store.users.keySet()) {
                if (other == call.userId) {
                    continue;
                }
                others++;
                fewerToday += steps(store, other, day(today)) < todaySteps ? 1 : 0;
                fewerWeek += steps(store, other, new Bucket("", today.minusDays(6).atStartOfDay(), today.plusDays(1).atStartOfDay())) < weekSteps ? 1 : 0;
            }
            JsonObject rate = new JsonObject();
            rate.addProperty("rate_percent", others == 0 ? 100 : fewerToday * 100 / others);
            rate.addProperty("average_percent", others == 0 ? 100 : fewerWeek * 100 / others);

            // the week starts on Saturday
            LocalDate weekStart = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SATURDAY));
            JsonObject week = new JsonObject();
            week.addProperty("calories", round(calories(user, steps(store, call.userId,
                    new Bucket("", weekStart.atStartOfDay(), today.plusDays(1).atStartOfDay()))), 10));
            week.addProperty("calories_goal", round(calories(user, user.get("goal").getAsInt() * 7), 10));
            week.addProperty("last_week_calories", round(calories(user, steps(store, call.userId,
                    new Bucket("", weekStart.minusDays(7).atStartOfDay(), weekStart.atStartOfDay()))), 10));

            JsonObject average = new JsonObject();
            JsonArray lastDays = new JsonArray();
            for (Bucket bucket : buckets(2)) {
                lastDays.add(stepPoint(bucket.label, steps(store, call.userId, bucket)));
            }
            average.addProperty("steps", weekSteps / 7);
            average.add("timeline", lastDays);

            LocalDate best = null;
            int bestSteps = 0;
            for (JsonObject record : records) {
                LocalDate date = LocalDate.parse(record.get("at").getAsString(), AT);
                int steps = steps(store, call.userId, day(date));
                if (steps > bestSteps) {
                    best = date;
                    bestSteps = steps;
                }
            }
            JsonArray hours = new JsonArray();
            for (int hour = 0; hour < 24; hour++) {
                LocalDateTime from = (best == null ? today : best).atTime(hour, 0);
                hours.add(stepPoint(String.format(Locale.US, "%02d", hour),
                        steps(store, call.userId, new Bucket("", from, from.plusHours(1)))));
            }
            JsonObject max = new JsonObject();
            max.addProperty("datetime", best == null ? "" : best.toString());
            max.addProperty("steps", bestSteps);
            max.add("timeline", hours);

            JsonObject data = new JsonObject();
            data.add("totality", totality);
            data.add("rate", rate);
            data.add("current_week_calories", week);
            data.add("daily_average", average);
            data.add("daily_max", max);
            return data;
        });
    }

    /** The points of a period: 2 and 3 the last 7 and 30 days, 4 and 5 the last 6 and 12 months. */
    private static List<Bucket> buckets(int filter) {
        List<Bucket> buckets = new ArrayList<>();
        LocalDate today = LocalDate.now();
        if (filter == 2 || filter == 3) {
            for (int back = filter == 2 ? 6 : 29; back >= 0; back--) {
                buckets.add(day(today.minusDays(back)));
            }
        } else if (filter == 4 || filter == 5) {
            YearMonth month = YearMonth.from(today);
            for (int back = filter == 4 ? 5 : 11; back >= 0; back--) {
                YearMonth m = month.minusMonths(back);
                buckets.add(new Bucket(m.toString(), m.atDay(1).atStartOfDay(), m.plusMonths(1).atDay(1).atStartOfDay()));
            }
        } else {
            throw new StandInServer.Failure(422, "filter must be 2, 3, 4 or 5");
        }
        return buckets;
    }

    private static Bucket day(LocalDate date) {
        return new Bucket(date.format(DateTimeFormatter.ofPattern("MM-dd")), date.atStartOfDay(), date.plusDays(1).atStartOfDay());
    }

    private static int steps(Store store, int userId, Bucket bucket) {
        int sum = 0;
        for (JsonObject record : store.stepsOf(userId)) {
            if (bucket.holds(LocalDateTime.parse(record.get("at").getAsString(), AT))) {
                sum += record.get("steps").getAsInt();
            }
        }
        return sum;
    }

    private static JsonElement stepPoint(String label, int steps) {
        JsonObject point = new JsonObject();
        point.addProperty("time", label);
        point.addProperty("steps", steps);
        return point;
    }

    /** Kilometres walked: a step is 41.5% of the user's height, 0.762 m while no height is set. */
    static float distanceKm(JsonObject user, int steps) {
        float height = user.get("height").getAsFloat();
        return steps * (height > 0 ? height * 0.415f / 100f : 0.762f) / 1000f;
    }

    /** A user's weight entries, earliest measured first (the last is the latest measure). */
    static List<JsonObject> byMeasuredTime(List<JsonObject> entries) {
        List<JsonObject> weights = new ArrayList<>(entries);
        weights.sort(java.util.Comparator.comparing(entry -> entry.get("at").getAsString()));
        return weights;
    }

    /** Kilocalories burnt: 0.0005 kcal a step per kilogram, 0.04 a step while no weight is set. */
    static float calories(JsonObject user, int steps) {
        float weight = user.get("weight").getAsFloat();
        return steps * (weight > 0 ? weight * 0.0005f : 0.04f);
    }

    /** Seconds of activity: walking at two steps a second. */
    static int activeSeconds(int steps) {
        return steps / 2;
    }

    /** "h:mm:ss". */
    static String duration(int seconds) {
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static float round(float value, int scale) {
        return Math.round(value * scale) / (float) scale;
    }
}
