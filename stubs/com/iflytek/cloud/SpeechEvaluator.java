// Stand-in for iFlytek MSC speech evaluation (com.iflytek.cloud, an SDK from iFlytek's own site,
// not served from Maven Central; its cloud scoring service can't be reached): the result is
// computed here from the audio written and the text given. The audio (16-bit PCM, a WAV header is
// read if present) is cut into 10 ms frames and each frame is voiced or silent by its energy; the
// text's words (letters for English, characters for Chinese) are laid over the voiced span, and
// each word scores by how much of its share of the audio is voiced. Pace against the text's length
// gives fluency, words found give integrity. Scores are on a 0-5 scale, positions in 10 ms frames,
// and the XML has the ISE shape (xml_result / category / rec_paper / category / sentence / word /
// syll / phone). No pronunciation model is involved. Callbacks come on the evaluator's own thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechEvaluator {

    private static final int EVENT_SESSION_ID = 20001;
    private static final int ERROR_EMPTY_TEXT = 11401;       // stand-in code: nothing to evaluate
    private static final String EXCEPT_AUDIO_NOT_FIT = "28676";
    private static final Pattern EN_WORD = Pattern.compile("[A-Za-z]+(?:'[A-Za-z]+)*");
    private static final Pattern EN_SYLL = Pattern.compile("[^aeiouy]*[aeiouy]+(?:[^aeiouy]+$)?");
    private static final Pattern SENTENCE_END = Pattern.compile("[.!?;。！？；\\n]+");

    private final Map<String, String> params = new HashMap<>();
    private final ExecutorService callbackThread = Executors.newSingleThreadExecutor();
    private Session session;

    private SpeechEvaluator() {
    }

    public static SpeechEvaluator createEvaluator(Context context, Object initListener) {
        return new SpeechEvaluator();
    }

    public synchronized boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public synchronized int startEvaluating(String text, String extraParams, EvaluatorListener listener) {
        session = null;
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            callbackThread.execute(() -> listener.onError(new SpeechError(ERROR_EMPTY_TEXT, "evaluation text is empty")));
            return ERROR_EMPTY_TEXT;
        }
        Session s = new Session(text, new HashMap<>(params), listener);
        session = s;
        callbackThread.execute(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("session_id", s.id);
            listener.onEvent(EVENT_SESSION_ID, 0, 0, bundle);
            listener.onBeginOfSpeech();
        });
        return 0;
    }

    public synchronized boolean writeAudio(byte[] data, int start, int length) {
        Session s = session;
        if (s == null || s.stopped) {
            return false;
        }
        s.audio.write(data, start, length);
        byte[] copy = Arrays.copyOfRange(data, start, start + length);
        int volume = volumeOf(copy);
        callbackThread.execute(() -> s.listener.onVolumeChanged(volume, copy));
        return true;
    }

    public synchronized void stopEvaluating() {
        Session s = session;
        if (s == null || s.stopped) {
            return;
        }
        s.stopped = true;
        callbackThread.execute(() -> {
            s.listener.onEndOfSpeech();
            String xml = evaluate(s);
            synchronized (SpeechEvaluator.this) {
                if (session != s) {
                    return; // cancelled meanwhile
                }
                session = null;
            }
            s.listener.onResult(new EvaluatorResult(xml), true);
        });
    }

    public synchronized void cancel() {
        session = null;
    }

    private static final class Session {
        final String id = UUID.randomUUID().toString().replace("-", "");
        final String text;
        final Map<String, String> params;
        final EvaluatorListener listener;
        final ByteArrayOutputStream audio = new ByteArrayOutputStream();
        volatile boolean stopped;

        Session(String text, Map<String, String> params, EvaluatorListener listener) {
            this.text = text;
            this.params = params;
            this.listener = listener;
        }
    }

    // 0..30 from the chunk's RMS level.
    private static int volumeOf(byte[] pcm) {
        double rms = rms(ByteBuffer.wrap(pcm, 0, pcm.length - pcm.length % 2).order(ByteOrder.LITTLE_ENDIAN), 0, pcm.length / 2);
        return (int) Math.min(30, Math.round(rms / 32768.0 * 30 * 4));
    }

    private static double rms(ByteBuffer samples, int from, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) {
            double v = samples.getShort((from + i) * 2);
            sum += v * v;
        }
        return count == 0 ? 0 : Math.sqrt(sum / count);
    }

    private static final class Unit {
        String content;
        int sentence;
        int weight;
        int beg;
        int end;
        float score;
        int dp;
    }

    private static String evaluate(Session s) {
        byte[] audio = s.audio.toByteArray();
        int sampleRate = parseInt(s.params.get("sample_rate"), 16000);
        int channels = 1;
        int dataOffset = 0;
        int dataLength = audio.length;
        // A WAV header gives the format and where the samples start.
        if (audio.length >= 12 && new String(audio, 0, 4).equals("RIFF") && new String(audio, 8, 4).equals("WAVE")) {
            ByteBuffer b = ByteBuffer.wrap(audio).order(ByteOrder.LITTLE_ENDIAN);
            int pos = 12;
            while (pos + 8 <= audio.length) {
                String id = new String(audio, pos, 4);
                int size = b.getInt(pos + 4);
                if (id.equals("fmt ") && pos + 16 <= audio.length) {
                    channels = Math.max(1, b.getShort(pos + 10));
                    sampleRate = b.getInt(pos + 12);
                } else if (id.equals("data")) {
                    dataOffset = pos + 8;
                    dataLength = Math.min(audio.length - dataOffset, size < 0 ? Integer.MAX_VALUE : size);
                    break;
                }
                pos += 8 + size + (size & 1);
            }
        }
        ByteBuffer pcm = ByteBuffer.wrap(audio, dataOffset, dataLength).slice().order(ByteOrder.LITTLE_ENDIAN);
        int samples = dataLength / 2;
        int frameSamples = Math.max(1, sampleRate * channels / 100);
        int frames = samples / frameSamples;
        double[] energy = new double[frames];
        for (int f = 0; f < frames; f++) {
            energy[f] = rms(pcm, f * frameSamples, frameSamples);
        }
        double[] sorted = energy.clone();
        Arrays.sort(sorted);
        double floor = frames == 0 ? 0 : sorted[frames / 10];
        double threshold = Math.max(300, floor * 3);
        boolean[] voiced = new boolean[frames];
        int first = -1;
        int last = -1;
        for (int f = 0; f < frames; f++) {
            voiced[f] = energy[f] > threshold;
            if (voiced[f]) {
                if (first < 0) {
                    first = f;
                }
                last = f;
            }
        }

        String language = s.params.get("language");
        boolean english = language != null ? language.toLowerCase(Locale.ROOT).startsWith("en") : !containsCjk(s.text);
        String category = s.params.get("category");
        if (TextUtils.isEmpty(category)) {
            category = "read_sentence";
        }
        boolean perUnitSentence = category.equals("read_word") || category.equals("read_syllable");

        List<Unit> units = new ArrayList<>();
        List<String> sentenceTexts = new ArrayList<>();
        for (String part : SENTENCE_END.split(s.text.replaceAll("\\[[a-z_]+\\]", "\n"))) {
            List<Unit> found = new ArrayList<>();
            if (english) {
                Matcher m = EN_WORD.matcher(part);
                while (m.find()) {
                    Unit u = new Unit();
                    u.content = m.group().toLowerCase(Locale.ROOT);
                    u.weight = u.content.length() + 2;
                    found.add(u);
                }
            } else {
                for (int i = 0; i < part.length(); ) {
                    int cp = part.codePointAt(i);
                    if (isCjk(cp)) {
                        Unit u = new Unit();
                        u.content = new String(Character.toChars(cp));
                        u.weight = 1;
                        found.add(u);
                    }
                    i += Character.charCount(cp);
                }
            }
            if (found.isEmpty()) {
                continue;
            }
            if (perUnitSentence) {
                for (Unit u : found) {
                    u.sentence = sentenceTexts.size();
                    sentenceTexts.add(u.content);
                    units.add(u);
                }
            } else {
                for (Unit u : found) {
                    u.sentence = sentenceTexts.size();
                    units.add(u);
                }
                sentenceTexts.add(part.trim());
            }
        }

        boolean rejected = first < 0 || units.isEmpty();
        int totalWeight = 0;
        for (Unit u : units) {
            totalWeight += u.weight;
        }
        int span = rejected ? 0 : last - first + 1;
        int cursor = rejected ? 0 : first;
        int acc = 0;
        int found = 0;
        float scoreSum = 0;
        for (Unit u : units) {
            u.beg = cursor;
            acc += u.weight;
            u.end = rejected ? 0 : first + (int) ((long) span * acc / totalWeight);
            cursor = u.end;
            int voicedCount = 0;
            for (int f = u.beg; f < u.end; f++) {
                if (voiced[f]) {
                    voicedCount++;
                }
            }
            double ratio = u.end > u.beg ? (double) voicedCount / (u.end - u.beg) : 0;
            u.score = rejected ? 0 : round2(5 * Math.min(1, ratio / 0.6));
            u.dp = ratio < 0.15 ? 16 : 0;
            if (u.dp == 0) {
                found++;
            }
            scoreSum += u.score;
        }
        // Expected pace: 0.3 s a Chinese character, 0.25 s a word plus 0.06 s a letter in English.
        double expectedFrames = 0;
        for (Unit u : units) {
            expectedFrames += english ? 25 + 6 * (u.weight - 2) : 30;
        }
        float accuracy = units.isEmpty() ? 0 : round2(scoreSum / units.size());
        float fluency = rejected ? 0 : round2(5 * Math.min(expectedFrames / span, span / expectedFrames));
        float integrity = units.isEmpty() ? 0 : round2(5f * found / units.size());
        float total = rejected ? 0 : round2(0.6f * accuracy + 0.2f * fluency + 0.2f * integrity);

        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"yes\" ?>\n<xml_result>");
        xml.append('<').append(category).append(" lan=\"").append(english ? "en" : "cn").append("\" type=\"study\" version=\"stand-in\">");
        xml.append("<rec_paper>");
        xml.append('<').append(category)
                .append(attr("accuracy_score", accuracy)).append(attr("beg_pos", rejected ? 0 : first))
                .append(attr("content", s.text.trim())).append(attr("end_pos", rejected ? 0 : last + 1))
                .append(attr("except_info", rejected ? EXCEPT_AUDIO_NOT_FIT : "0"))
                .append(attr("fluency_score", fluency)).append(attr("integrity_score", integrity))
                .append(attr("is_rejected", rejected)).append(attr("standard_score", accuracy))
                .append(attr("time_len", frames)).append(attr("total_score", total))
                .append(attr("word_count", units.size())).append('>');
        int global = 0;
        for (int si = 0; si < sentenceTexts.size(); si++) {
            List<Unit> inSentence = new ArrayList<>();
            for (Unit u : units) {
                if (u.sentence == si) {
                    inSentence.add(u);
                }
            }
            float sum = 0;
            for (Unit u : inSentence) {
                sum += u.score;
            }
            xml.append("<sentence").append(attr("beg_pos", inSentence.get(0).beg))
                    .append(attr("content", sentenceTexts.get(si)))
                    .append(attr("end_pos", inSentence.get(inSentence.size() - 1).end))
                    .append(attr("index", si)).append(attr("total_score", round2(sum / inSentence.size())))
                    .append(attr("word_count", inSentence.size())).append('>');
            for (int wi = 0; wi < inSentence.size(); wi++) {
                Unit u = inSentence.get(wi);
                xml.append("<word").append(attr("beg_pos", u.beg)).append(attr("content", u.content))
                        .append(attr("dp_message", u.dp)).append(attr("end_pos", u.end))
                        .append(attr("global_index", global++)).append(attr("index", wi))
                        .append(attr("total_score", u.score)).append('>');
                List<String> sylls = new ArrayList<>();
                if (english) {
                    Matcher m = EN_SYLL.matcher(u.content);
                    while (m.find()) {
                        sylls.add(m.group());
                    }
                    if (sylls.isEmpty() || String.join("", sylls).length() != u.content.length()) {
                        sylls.clear();
                        sylls.add(u.content);
                    }
                } else {
                    sylls.add(u.content);
                }
                int letters = u.content.length();
                int pos = 0;
                for (String syll : sylls) {
                    int sb = u.beg + (u.end - u.beg) * pos / letters;
                    int se = u.beg + (u.end - u.beg) * (pos + syll.length()) / letters;
                    xml.append("<syll").append(attr("beg_pos", sb)).append(attr("content", syll))
                            .append(attr("end_pos", se)).append(attr("serr_msg", u.dp == 0 ? 0 : 1))
                            .append(attr("syll_accent", 0)).append(attr("syll_score", u.score)).append('>');
                    int phones = english ? syll.length() : 1;
                    for (int p = 0; p < phones; p++) {
                        String phone = english ? syll.substring(p, p + 1) : syll;
                        xml.append("<phone").append(attr("beg_pos", sb + (se - sb) * p / phones))
                                .append(attr("content", phone)).append(attr("dp_message", u.dp))
                                .append(attr("end_pos", sb + (se - sb) * (p + 1) / phones)).append("/>");
                    }
                    xml.append("</syll>");
                    pos += syll.length();
                }
                xml.append("</word>");
            }
            xml.append("</sentence>");
        }
        xml.append("</").append(category).append("></rec_paper></").append(category).append("></xml_result>");
        return xml.toString();
    }

    private static boolean containsCjk(String text) {
        return text.codePoints().anyMatch(SpeechEvaluator::isCjk);
    }

    private static boolean isCjk(int cp) {
        return Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN;
    }

    private static float round2(double v) {
        return Math.round(v * 100) / 100f;
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    private static String attr(String name, Object value) {
        String v = String.valueOf(value).replace("&", "&amp;").replace("\"", "&quot;")
                .replace("<", "&lt;").replace(">", "&gt;").replace("\n", " ");
        return " " + name + "=\"" + v + "\"";
    }
}
