CREATE TABLE books (id INTEGER PRIMARY KEY, name TEXT, chapters INTEGER, division INTEGER);
CREATE TABLE verses (book INTEGER, chapter INTEGER, verse INTEGER, text TEXT, PRIMARY KEY (book, chapter, verse));
CREATE TABLE favorites (book INTEGER, chapter INTEGER, verse INTEGER, PRIMARY KEY (book, chapter, verse));
CREATE TABLE notes (id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT);
INSERT INTO books VALUES
(1,'Génesis',50,0),(2,'Éxodo',40,0),(3,'Levítico',27,0),(4,'Números',36,0),(5,'Deuteronomio',34,0),
(6,'Josué',24,1),(7,'Jueces',21,1),(8,'Rut',4,1),(9,'1 Samuel',31,1),(10,'2 Samuel',24,1),(11,'1 Reyes',22,1),
(12,'2 Reyes',25,1),(13,'1 Crónicas',29,1),(14,'2 Crónicas',36,1),(15,'Esdras',10,1),(16,'Nehemías',13,1),(17,'Ester',10,1),
(18,'Job',42,2),(19,'Salmos',150,2),(20,'Proverbios',31,2),(21,'Eclesiastés',12,2),(22,'Cantares',8,2),
(23,'Isaías',66,3),(24,'Jeremías',52,3),(25,'Lamentaciones',5,3),(26,'Ezequiel',48,3),(27,'Daniel',12,3),
(28,'Oseas',14,4),(29,'Joel',3,4),(30,'Amós',9,4),(31,'Abdías',1,4),(32,'Jonás',4,4),(33,'Miqueas',7,4),
(34,'Nahúm',3,4),(35,'Habacuc',3,4),(36,'Sofonías',3,4),(37,'Hageo',2,4),(38,'Zacarías',14,4),(39,'Malaquías',4,4),
(40,'Mateo',28,5),(41,'Marcos',16,5),(42,'Lucas',24,5),(43,'Juan',21,5),
(44,'Hechos',28,6),
(45,'Romanos',16,7),(46,'1 Corintios',16,7),(47,'2 Corintios',13,7),(48,'Gálatas',6,7),(49,'Efesios',6,7),
(50,'Filipenses',4,7),(51,'Colosenses',4,7),(52,'1 Tesalonicenses',5,7),(53,'2 Tesalonicenses',3,7),
(54,'1 Timoteo',6,7),(55,'2 Timoteo',4,7),(56,'Tito',3,7),(57,'Filemón',1,7),
(58,'Hebreos',13,8),(59,'Santiago',5,8),(60,'1 Pedro',5,8),(61,'2 Pedro',3,8),(62,'1 Juan',5,8),
(63,'2 Juan',1,8),(64,'3 Juan',1,8),(65,'Judas',1,8),
(66,'Apocalipsis',22,9);
INSERT INTO verses VALUES
(1,1,1,'EN el principio crió Dios los cielos y la tierra.'),
(1,1,2,'Y la tierra estaba desordenada y vacía, y las tinieblas estaban sobre la haz del abismo, y el Espíritu de Dios se movía sobre la haz de las aguas.'),
(1,1,3,'Y dijo Dios: Sea la luz: y fué la luz.'),
(1,1,4,'Y vió Dios que la luz era buena: y apartó Dios la luz de las tinieblas.'),
(1,1,5,'Y llamó Dios á la luz Día, y á las tinieblas llamó Noche: y fué la tarde y la mañana un día.'),
(19,23,1,'JEHOVA es mi pastor; nada me faltará.'),
(19,23,2,'En lugares de delicados pastos me hará yacer: Junto á aguas de reposo me pastoreará.'),
(19,23,3,'Confortará mi alma; Guiaráme por sendas de justicia por amor de su nombre.'),
(19,23,4,'Aunque ande en valle de sombra de muerte, No temeré mal alguno; porque tú estarás conmigo: Tu vara y tu cayado me infundirán aliento.'),
(19,23,5,'Aderezarás mesa delante de mí, en presencia de mis angustiadores: Ungiste mi cabeza con aceite: mi copa está rebosando.'),
(19,23,6,'Ciertamente el bien y la misericordia me seguirán todos los días de mi vida: Y en la casa de Jehová moraré por largos días.'),
(43,3,16,'Porque de tal manera amó Dios al mundo, que ha dado á su Hijo unigénito, para que todo aquel que en él cree, no se pierda, mas tenga vida eterna.'),
(43,3,17,'Porque no envió Dios á su Hijo al mundo, para que condene al mundo, mas para que el mundo sea salvo por él.');
