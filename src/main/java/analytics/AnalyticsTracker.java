package analytics;

import android.os.Bundle;

/* used only by the commented-out static block below
import androidx.appcompat.widget.y_2;
 */

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function1;

/* used only by the commented-out static block below
import hb.g_2;
 */

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/* imports used only by the commented-out static block below
import jb.h_2;
import jb.j_2;

import lb.i_2;

import p0.d_2;
 */

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Sends each event to two places: the EventLogger first, then Firebase.
 */
public final class AnalyticsTracker {
   public final FirebaseAnalytics fbAnalytics;
   public final EventLogger logger;

/* R8's inlining of ThreeTenBP DateTimeFormatter.ofPattern("MM-dd-yyyy"); nothing reads its result, so it stays out of the build.
   static {
      // Builds a formatter from the "MM-dd-yyyy" pattern; the built formatter is not kept.
      jb.a_2 formatter = jb.a_2.h;
      jb.b_2 builder = new jb.b_2();
      u9.a_2.n("MM-dd-yyyy", "pattern");
      j_2 shortStyle = j_2.SHORT;
      j_2 fullStyle = j_2.FULL;

      // The bound 10 is the length of "MM-dd-yyyy". Every literal 10 in this block must change
      // together with the pattern.
      for (int pos = 0; pos < 10; pos++) {
         char letter = "MM-dd-yyyy".charAt(pos);
         // A run of the same ASCII letter is one field, and count is the run length. For example,
         // "yyyy" starting at pos 6 gives end 10 and count 4.
         if (letter >= 'A' && letter <= 'Z' || letter >= 'a' && letter <= 'z') {
            int end;
            for (end = pos + 1; end < 10 && "MM-dd-yyyy".charAt(end) == letter; end++) {
            }

            int count = end - pos;
            // 'p' is a pad prefix. Its own run length becomes the pad width, and the letter run
            // after it becomes the padded field. For "ppMM", the width is 2 and nextCount is 2.
            if (letter == 'p') {
               int nextCount;
               if (end < 10) {
                  letter = "MM-dd-yyyy".charAt(end);
                  if (letter >= 'A' && letter <= 'Z' || letter >= 'a' && letter <= 'z') {
                     int nextEnd;
                     for (nextEnd = end + 1; nextEnd < 10 && "MM-dd-yyyy".charAt(nextEnd) == letter; nextEnd++) {
                     }

                     nextCount = nextEnd - end;
                     end = nextEnd;
                  } else {
                     // If no letter follows the 'p' run, count is set to 0 so the check below
                     // throws.
                     nextCount = count;
                     count = 0;
                  }
               } else {
                  nextCount = count;
                  count = 0;
               }

               if (count == 0) {
                  throw new IllegalArgumentException("Pad letter 'p' must be followed by valid pad pattern: MM-dd-yyyy");
               }

               if (count < 1) {
                  throw new IllegalArgumentException(y_2.a("The pad width must be at least one but was ", count));
               }

               // The pad settings have to be on the active builder before the padded field is
               // appended below.
               jb.b_2 active = builder.a;
               active.e = count;
               active.f = ' ';
               active.g = -1;
               // From here on, count is the length of the padded field's run, not the pad width.
               count = nextCount;
            }

            // Letters with no entry in this map fall through to the zone, offset and week
            // branches. Any other letter throws.
            i_2 field = jb.b_2.i_3.get(letter);
            if (field != null) {
               j_2 narrowStandalone = j_2.NARROW_STANDALONE;
               j_2 fullStandalone = j_2.FULL_STANDALONE;
               j_2 shortStandalone = j_2.SHORT_STANDALONE;
               j_2 narrow = j_2.NARROW;
               switch (letter) {
                  case 'E':
                  case 'G':
                     // 1 to 3 letters use SHORT text, 4 use FULL, 5 use NARROW, and more throw.
                     switch (count) {
                        case 1:
                        case 2:
                        case 3:
                           builder.h(field, shortStyle);
                           break;
                        case 4:
                           builder.h(field, fullStyle);
                           break;
                        case 5:
                           builder.h(field, narrow);
                           break;
                        default:
                           throw new IllegalArgumentException(d_2.a("Too many pattern letters: ", letter));
                     }
                     break;
                  case 'L':
                  case 'q':
                     // Counts 1 and 2 are numeric. From 3 letters on, the standalone text styles
                     // are used.
                     switch (count) {
                        case 1:
                           builder.j(field);
                           break;
                        case 2:
                           builder.k(field, 2);
                           break;
                        case 3:
                           builder.h(field, shortStandalone);
                           break;
                        case 4:
                           builder.h(field, fullStandalone);
                           break;
                        case 5:
                           builder.h(field, narrowStandalone);
                           break;
                        default:
                           throw new IllegalArgumentException(d_2.a("Too many pattern letters: ", letter));
                     }
                     break;
                  case 'M':
                  case 'Q':
                     // The "MM" in this pattern has count 2, so it takes the k(field, 2) path.
                     switch (count) {
                        case 1:
                           builder.j(field);
                           break;
                        case 2:
                           builder.k(field, 2);
                           break;
                        case 3:
                           builder.h(field, shortStyle);
                           break;
                        case 4:
                           builder.h(field, fullStyle);
                           break;
                        case 5:
                           builder.h(field, narrow);
                           break;
                        default:
                           throw new IllegalArgumentException(d_2.a("Too many pattern letters: ", letter));
                     }
                     break;
                  case 'S':
                     lb.a_2 nanoOfSecond = lb.a_2.NANO_OF_SECOND;
                     // Minimum and maximum width are both count, so "SSS" gives exactly three
                     // digits.
                     builder.b(new jb.b_2.f_2(nanoOfSecond, count, count, false));
                     break;
                  case 'a':
                     if (count != 1) {
                        throw new IllegalArgumentException(d_2.a("Too many pattern letters: ", letter));
                     }

                     builder.h(field, shortStyle);
                     break;
                  case 'c':
                     switch (count) {
                        case 1:
                           builder.b(new jb.b_2.p_2('c', count));
                           break;
                        case 2:
                           throw new IllegalArgumentException(d_2.a("Invalid number of pattern letters: ", letter));
                        case 3:
                           builder.h(field, shortStandalone);
                           break;
                        case 4:
                           builder.h(field, fullStandalone);
                           break;
                        case 5:
                           builder.h(field, narrowStandalone);
                           break;
                        default:
                           throw new IllegalArgumentException(d_2.a("Too many pattern letters: ", letter));
                     }
                     break;
                  case 'e':
                     switch (count) {
                        case 1:
                        case 2:
                           builder.b(new jb.b_2.p_2('e', count));
                           break;
                        case 3:
                           builder.h(field, shortStyle);
                           break;
                        case 4:
                           builder.h(field, fullStyle);
                           break;
                        case 5:
                           builder.h(field, narrow);
                           break;
                        default:
                           throw new IllegalArgumentException(d_2.a("Too many pattern letters: ", letter));
                     }
                     break;
                  case 'd':
                  case 'h':
                  case 'k':
                  case 'm':
                  case 's':
                  case 'H':
                  case 'K':
                     // Only 1 or 2 letters are allowed. The "dd" in this pattern has count 2.
                     if (count == 1) {
                        builder.j(field);
                     } else {
                        if (count != 2) {
                           throw new IllegalArgumentException(d_2.a("Too many pattern letters: ", letter));
                        }

                        builder.k(field, count);
                     }
                     break;
                  case 'u':
                  case 'y':
                     // Exactly two letters use the two-digit form with baseDate. For the "yyyy"
                     // here, count is 4, so the sign style is EXCEEDS_PAD with width 4 to 19.
                     if (count == 2) {
                        g_2 baseDate = jb.b_2.l_2.o;
                        u9.a_2.n(field, "field");
                        u9.a_2.n(baseDate, "baseDate");
                        builder.i(new jb.b_2.l_2(field, 2, 2, 0, baseDate));
                     } else {
                        h_2 signStyle;
                        if (count < 4) {
                           signStyle = h_2.NORMAL;
                        } else {
                           signStyle = h_2.EXCEEDS_PAD;
                        }

                        builder.l(field, count, 19, signStyle);
                     }
                     break;
                  case 'D':
                     // 'D' allows 1 to 3 letters. More than 3 throws.
                     if (count == 1) {
                        builder.j(field);
                     } else {
                        if (count > 3) {
                           throw new IllegalArgumentException(d_2.a("Too many pattern letters: ", letter));
                        }

                        builder.k(field, count);
                     }
                     break;
                  case 'F':
                     if (count != 1) {
                        throw new IllegalArgumentException(d_2.a("Too many pattern letters: ", letter));
                     }

                     builder.j(field);
                     break;
                  default:
                     // A single letter takes j(field). Longer runs pass their count as the width.
                     if (count == 1) {
                        builder.j(field);
                     } else {
                        builder.k(field, count);
                     }
               }
            } else {
               if (letter == 'z') {
                  // 1 to 3 letters use SHORT, 4 use FULL, and 5 or more throw.
                  if (count <= 4) {
                     if (count == 4) {
                        builder.b(new jb.b_2.r_2(fullStyle));
                     } else {
                        builder.b(new jb.b_2.r_2(shortStyle));
                     }
                  } else {
                     throw new IllegalArgumentException(d_2.a("Too many pattern letters: ", letter));
                  }
               } else if (letter == 'V') {
                  if (count != 2) {
                     throw new IllegalArgumentException(d_2.a("Pattern letter count must be 2: ", letter));
                  }

                  builder.b(new jb.b_2.q_2(lb.j_2.a, "ZoneId()"));
               } else if (letter == 'Z') {
                  // 1 to 3 letters print a zero offset as "+0000". 4 letters use FULL style. 5
                  // letters use "+HH:MM:ss" with "Z".
                  if (count < 4) {
                     builder.f("+HHMM", "+0000");
                  } else if (count != 4) {
                     if (count != 5) {
                        throw new IllegalArgumentException(d_2.a("Too many pattern letters: ", letter));
                     }

                     builder.f("+HH:MM:ss", "Z");
                  } else {
                     builder.e(fullStyle);
                  }
               } else if (letter == 'O') {
                  if (count != 1) {
                     if (count != 4) {
                        throw new IllegalArgumentException(d_2.a("Pattern letter count must be 1 or 4: ", letter));
                     }

                     builder.e(fullStyle);
                  } else {
                     builder.e(shortStyle);
                  }
               } else if (letter == 'X') {
                  if (count <= 5) {
                     int offset;
                     // Index is count plus 1 except when count is 1. So 1 gives index 1, 2 gives
                     // 3, and 5 gives 6, while index 2 is never used.
                     if (count != 1) {
                        offset = 1;
                     } else {
                        offset = 0;
                     }

                     builder.f(jb.b_2.j_2.i_3[count + offset], "Z");
                  } else {
                     throw new IllegalArgumentException(d_2.a("Too many pattern letters: ", letter));
                  }
               } else if (letter == 'x') {
                  if (count <= 5) {
                     String noOffsetText;
                     // Zero-offset text: 1 letter gives "+00", an even count gives "+0000", and 3
                     // or 5 letters give "+00:00".
                     if (count == 1) {
                        noOffsetText = "+00";
                     } else if (count % 2 == 0) {
                        noOffsetText = "+0000";
                     } else {
                        noOffsetText = "+00:00";
                     }

                     int offset;
                     if (count != 1) {
                        offset = 1;
                     } else {
                        offset = 0;
                     }

                     builder.f(jb.b_2.j_2.i_3[count + offset], noOffsetText);
                  } else {
                     throw new IllegalArgumentException(d_2.a("Too many pattern letters: ", letter));
                  }
               } else if (letter == 'W') {
                  // 'W' allows at most 1 letter and 'w' at most 2. 'Y' below takes any count.
                  if (count <= 1) {
                     builder.b(new jb.b_2.p_2('W', count));
                  } else {
                     throw new IllegalArgumentException(d_2.a("Too many pattern letters: ", letter));
                  }
               } else if (letter == 'w') {
                  if (count <= 2) {
                     builder.b(new jb.b_2.p_2('w', count));
                  } else {
                     throw new IllegalArgumentException(d_2.a("Too many pattern letters: ", letter));
                  }
               } else {
                  if (letter != 'Y') {
                     throw new IllegalArgumentException(d_2.a("Unknown pattern letter: ", letter));
                  }

                  builder.b(new jb.b_2.p_2('Y', count));
               }
            }

            // Set to end - 1 because the loop's pos++ then lands on the first character after the
            // run.
            pos = end - 1;
         } else if (letter == '\'') {
            // Scans to the closing quote. A doubled quote inside the literal is skipped as an
            // escaped quote.
            int start = pos + 1;
            int end;
            for (end = start; end < 10; end++) {
               if ("MM-dd-yyyy".charAt(end) == '\'') {
                  if (end + 1 >= 10 || "MM-dd-yyyy".charAt(end + 1) != '\'') {
                     break;
                  }

                  end++;
               }
            }

            // No closing quote was found before the end of the pattern.
            if (end >= 10) {
               throw new IllegalArgumentException("Pattern ends with an incomplete string literal: MM-dd-yyyy");
            }

            String literal = "MM-dd-yyyy".substring(start, end);
            // Two adjacent quotes with nothing between them output one quote character.
            if (literal.length() == 0) {
               builder.c('\'');
            } else {
               builder.d(literal.replace("''", "'"));
            }

            // end points at the closing quote, so the loop's pos++ moves past it.
            pos = end;
         } else if (letter == 91) {
            builder.n();
         } else if (letter == 93) {
            // Rejects ']' with no earlier '[', as the message says.
            if (builder.a.b == null) {
               throw new IllegalArgumentException("Pattern invalid as it contains ] without previous [");
            }

            builder.m();
         } else {
            // '{', '}' and '#' are reserved and throw. Any other character, such as '-' here, is
            // appended as a literal.
            if (letter != 123 && letter != 125 && letter != 35) {
               builder.c(letter);
            } else {
               throw new IllegalArgumentException("Pattern includes reserved character: '" + letter + '\'');
            }
         }
      }

      // Runs only after every pattern character has been consumed.
      builder.o();
   }
 */

   public AnalyticsTracker(EventLogger analytics, FirebaseAnalytics fbAnalytics) {
      Intrinsics.checkNotNullParameter(analytics, "analytics");
      Intrinsics.checkNotNullParameter(fbAnalytics, "fbAnalytics");
      this.logger = analytics;
      this.fbAnalytics = fbAnalytics;
   }

   /**
    * params may be null, and trackScreen passes null.
    */
   public final void logFirebaseEvent(String name, Bundle params) {
      // Replaces every '-' in the event name with '_'
      String eventName = kotlin.text.StringsKt.replace(name, "-", "_", false);
      this.fbAnalytics.logEvent(eventName, params);
   }

   public final void trackEvent(String name, Function1<? super HashMap<String, Object>, Unit> block) {
      HashMap<String, Object> params = new HashMap<>();
      // The block fills params before either sink sees them, so an empty block sends an empty map
      // and an empty Bundle.
      block.invoke(params);
      // The logger gets the map itself, so values keep their types there.
      this.logger.logEvent(name, params);
      Bundle bundle = new Bundle();
      Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();

      while (iterator.hasNext()) {
         Map.Entry<String, Object> entry = iterator.next();
         String key = entry.getKey();
         Object value = entry.getValue();
         // Firebase gets every value as a string, so a null value becomes "null" and 42 becomes
         // "42".
         bundle.putString(key, String.valueOf(value));
      }

      this.logFirebaseEvent(name, bundle);
   }

   public final void trackScreen(String name) {
      this.logger.setScreenName(name);
      // The screen name becomes the Firebase event name, with any '-' turned into '_'.
      this.logFirebaseEvent(name, null);
   }
}
