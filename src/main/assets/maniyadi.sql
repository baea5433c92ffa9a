INSERT INTO maniyadi(id,feet,lang) VALUES (1,'{"feet_no":"6","feet_desc":"நன்மை தரும் அளவு"}','ta');
INSERT INTO maniyadi(id,feet,lang) VALUES (2,'{"feet_no":"7","feet_desc":"சிறு தடைகள் வரலாம்"}','ta');
INSERT INTO maniyadi(id,feet,lang) VALUES (3,'{"feet_no":"8","feet_desc":"செல்வம் பெருகும்"}','ta');
INSERT INTO maniyadi(id,feet,lang) VALUES (4,'{"feet_no":"9","feet_desc":"கவனம் தேவை"}','ta');
INSERT INTO maniyadi(id,feet,lang) VALUES (5,'{"feet_no":"10","feet_desc":"குடும்ப நலம் உண்டு"}','ta');
