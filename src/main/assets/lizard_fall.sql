INSERT INTO lizard_fall(id,organs,rightSide,leftSide,lang) VALUES (1,'தலை','நன்மை உண்டாகும்','கவலை நீங்கும்','ta');
INSERT INTO lizard_fall(id,organs,rightSide,leftSide,lang) VALUES (2,'நெற்றி','புகழ் கிடைக்கும்','உறவினர் வருகை','ta');
INSERT INTO lizard_fall(id,organs,rightSide,leftSide,lang) VALUES (3,'தோள்','வெற்றி கிடைக்கும்','செலவு ஏற்படும்','ta');
INSERT INTO lizard_fall(id,organs,rightSide,leftSide,lang) VALUES (4,'கை','பணவரவு உண்டு','பொருள் சேரும்','ta');
INSERT INTO lizard_fall(id,organs,rightSide,leftSide,lang) VALUES (5,'கால்','பயணம் உண்டு','உடல் சோர்வு','ta');
