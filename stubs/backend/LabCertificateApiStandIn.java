package stubs.backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's zenvozo/labcertificate/api/LabCertificateApi: the GIA
 * lab certificates it holds, by report number, as the app's GiaDiamondData JSON. A lookup of a
 * number it holds answers that certificate (grades in words, fluorescence as GIA's codes: NON, FNT, MED …); any other number answers 404 with an error envelope.
 */
public final class LabCertificateApiStandIn implements BackendServer.Api {

    private final Map<String, JsonObject> certificates = new ConcurrentHashMap<>();

    public LabCertificateApiStandIn() {
        add("2141438167", "Round", 1.01, "G", "VS1", "Excellent", "Excellent", "Excellent", "NON");
        add("6225577331", "Oval", 1.52, "E", "VVS2", null, "Excellent", "Very Good", "FNT");
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", "labcertificate/api/LabCertificate/rapcertGIA/certificate/{certificateNumber}", r -> {
            server.requireAccount(r);
            JsonObject c = certificates.get(r.param("certificateNumber"));
            if (c == null) {
                throw new HttpError(404, 404, "No GIA report was found for this number.");
            }
            return Response.data(c);
        });
    }

    /** Holds a GIA certificate: shape, weight, colour, clarity, finish and fluorescence. */
    public void add(String number, String shape, double weight, String color, String clarity, String cut,
                    String polish, String symmetry, String fluorescence) {
        JsonObject c = new JsonObject();
        c.addProperty("certificateId", number);
        c.addProperty("lab", "GIA");
        c.addProperty("reportType", "GIA Diamond Grading Report");
        c.addProperty("reportDate", "January 15, 2026");
        c.addProperty("weight", weight);
        c.addProperty("color", color);
        c.addProperty("colorType", "White");
        c.addProperty("clarity", clarity);
        c.addProperty("fluorescenceIntensity", fluorescence);
        c.add("treatments", new com.google.gson.JsonArray());
        c.add("keyToSymbols", new com.google.gson.JsonArray());
        JsonObject s = new JsonObject();
        s.addProperty("shape", shape);
        s.addProperty("shapeName", shape);
        s.addProperty("rapShape", shape);
        s.addProperty("rapShapeAdvanced", shape);
        s.add("optionalRapShapes", new com.google.gson.JsonArray());
        c.add("shape", s);
        JsonObject finish = new JsonObject();
        finish.addProperty("cutGrade", cut);
        finish.addProperty("polish", polish);
        finish.addProperty("symmetry", symmetry);
        c.add("finish", finish);
        certificates.put(number, c);
    }
}
